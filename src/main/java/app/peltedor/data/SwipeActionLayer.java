/*
 * Describes a swipe-action layer: button text, three colors, an optional action URL, and bold and
 * italic flags. It is built from a presence mask that fills in defaults for absent fields. Through
 * PriceFormatter it acts as a ComponentFactory, turning a LayerItem into a SwipeAction
 * StoryComponent that carries the layer id. getContrastingColor picks black or white against the
 * icon color, and equals, hashCode and toString cover all seven fields.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import com.google.android.gms.internal.measurement.g6_2;
import display.ColorBlender;

public final class SwipeActionLayer extends PriceFormatter {
    public final String buttonText;
    public final ColorWrapper textColor;
    public final ColorWrapper iconColor;
    public final ColorWrapper borderColor;
    public final String actionUrl;
    public final boolean isBold;
    public final boolean isItalic;

    // Each bit of mask marks a field that was present; bit 0 (button text) is required.
    public SwipeActionLayer(int mask, String buttonText, ColorWrapper textColor, ColorWrapper iconColor, ColorWrapper borderColor, String actionUrl, boolean isBold, boolean isItalic) {
        // With bit 0 clear, construction never completes: if nh.c1_2.W returns, the throw null
        // statement raises a NullPointerException.
        if (1 != (mask & 1)) {
            nh.c1_2.W(mask, 1, SwipeActionLayerSerializer.descriptor);
            throw null;
        }
        this.buttonText = buttonText;
        // textColor and iconColor default to ColorWrapper(-1), the same value the serializer
        // leaves out when writing, so a missing color and a default one round-trip alike.
        if ((mask & 2) == 0) {
            this.textColor = new ColorWrapper(-1);
        } else {
            this.textColor = textColor;
        }
        if ((mask & 4) == 0) {
            this.iconColor = new ColorWrapper(-1);
        } else {
            this.iconColor = iconColor;
        }
        if ((mask & 8) == 0) {
            this.borderColor = null;
        } else {
            this.borderColor = borderColor;
        }
        if ((mask & 16) == 0) {
            this.actionUrl = null;
        } else {
            this.actionUrl = actionUrl;
        }
        if ((mask & 32) == 0) {
            this.isBold = false;
        } else {
            this.isBold = isBold;
        }
        if ((mask & 64) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
    }

    @Override
    public final StoryComponent createComponent(LayerItem layerItem) {
        // Only the layer id is carried into the component; text, colors and URL are not copied
        // onto it.
        String layerId = layerItem.layerId;
        return new StoryComponent(layerId, StoryComponentType.SwipeAction);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SwipeActionLayer)) {
            return false;
        }
        SwipeActionLayer other = (SwipeActionLayer)object;
        if (!fp.a_2.k(this.buttonText, other.buttonText)) {
            return false;
        }
        if (!fp.a_2.k(this.textColor, other.textColor)) {
            return false;
        }
        if (!fp.a_2.k(this.iconColor, other.iconColor)) {
            return false;
        }
        if (!fp.a_2.k(this.borderColor, other.borderColor)) {
            return false;
        }
        if (!fp.a_2.k(this.actionUrl, other.actionUrl)) {
            return false;
        }
        if (this.isBold != other.isBold) {
            return false;
        }
        return this.isItalic == other.isItalic;
    }

    // Black when it contrasts more with the icon color than white does, else white.
    public final int getContrastingColor() {
        // Blends the icon color at factor 1.0, then scores black and white against it with
        // g3.d_2.d. Black wins only with a strictly greater score, so a tie gives white (-1).
        int blended = ColorBlender.blend(1.0f, this.iconColor.color);
        double blackContrast = g3.d_2.d(-16777216, blended);
        double whiteContrast = g3.d_2.d(-1, blended);
        return !(blackContrast > whiteContrast) ? -1 : -16777216;
    }

    public final int hashCode() {
        // buttonText, textColor and iconColor are dereferenced directly. borderColor and actionUrl
        // add 0 when null, and each flag adds 1 or 0. Example: isBold true adds 1 before the
        // multiply by 31, then isItalic false adds 0.
        int result = this.buttonText.hashCode();
        result = g6_2.u(this.textColor.color, result * 31, 31);
        result = g6_2.u(this.iconColor.color, result, 31);
        int borderHash = this.borderColor == null ? 0 : Integer.hashCode(this.borderColor.color);
        result = (result + borderHash) * 31;
        int urlHash = this.actionUrl == null ? 0 : this.actionUrl.hashCode();
        result = (result + urlHash) * 31;
        int bold = this.isBold ? 1 : 0;
        result = (result + bold) * 31;
        int italic = this.isItalic ? 1 : 0;
        return result + italic;
    }

    public final String toString() {
        // The printed prefix is PeltedorSwipeActionLayer, not the class name.
        StringBuilder stringBuilder = new StringBuilder("PeltedorSwipeActionLayer(buttonText=");
        stringBuilder.append(this.buttonText);
        stringBuilder.append(", textColor=");
        stringBuilder.append(this.textColor);
        stringBuilder.append(", iconColor=");
        stringBuilder.append(this.iconColor);
        stringBuilder.append(", borderColor=");
        stringBuilder.append(this.borderColor);
        stringBuilder.append(", actionUrl=");
        stringBuilder.append(this.actionUrl);
        stringBuilder.append(", isBold=");
        stringBuilder.append(this.isBold);
        stringBuilder.append(", isItalic=");
        stringBuilder.append(this.isItalic);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
