/*
 * Holds the settings of a countdown story layer and turns a layer item into a Countdown
 * StoryComponent. The masked constructor requires title, theme and end, flagged by mask bits 1, 2
 * and 4. It fills each later field from its argument only when that field's bit is set, and uses a
 * fixed default otherwise. Two getters derive colors from theme when no explicit color is stored.
 * equals, hashCode and toString each cover all fifteen fields.
 */
package app.peltedor.data;

import app.compose3.HashUtils;
import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;
import com.google.android.gms.internal.measurement.g6_2;
import peltedor.serializers.ColorPreset;

public final class PeltedorCountDownLayer extends ComponentFactory {
    public final boolean hasTitle;
    public final boolean isBold;
    public final boolean isItalic;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper countDownBorderColor;
    public final ColorWrapper countDownTextFontColor;
    public final ColorWrapper textColor;
    public final ColorWrapper toastBackgroundColor;
    public final float sdkScale;
    public final long end;
    public final Long notificationEnd;
    public final String notificationMessage;
    public final String outlink;
    public final String theme;
    public final String title;

    public PeltedorCountDownLayer(int mask, String title, String theme, long end, Long notificationEnd, String notificationMessage, String outlink, float sdkScale, boolean hasTitle, ColorWrapper countDownTextFontColor, ColorWrapper backgroundColor, ColorWrapper textColor, ColorWrapper toastBackgroundColor, ColorWrapper countDownBorderColor, boolean isBold, boolean isItalic) {
        // Bit i of mask stands for the i-th argument after mask. If any of bits 1, 2 and 4 is
        // clear, nh.c1_2.W is called with the mask, the required bits and
        // CountDownLayerSerializer.descriptor, and construction then ends with a throw.
        if (7 != (mask & 7)) {
            nh.c1_2.W(mask, 7, CountDownLayerSerializer.descriptor);
            throw null;
        }
        this.title = title;
        this.theme = theme;
        this.end = end;
        // Example: mask 71 (7 | 64) keeps title, theme, end and sdkScale. It leaves
        // notificationEnd at 0, notificationMessage, outlink and all five colors null, hasTitle
        // and isBold true, and isItalic false.
        if ((mask & 8) == 0) {
            // An absent notificationEnd becomes 0 rather than null, so the field is null only when
            // its bit was set and a null was passed.
            this.notificationEnd = 0L;
        } else {
            this.notificationEnd = notificationEnd;
        }
        if ((mask & 16) == 0) {
            this.notificationMessage = null;
        } else {
            this.notificationMessage = notificationMessage;
        }
        if ((mask & 32) == 0) {
            this.outlink = null;
        } else {
            this.outlink = outlink;
        }
        if ((mask & 64) == 0) {
            this.sdkScale = 0.0f;
        } else {
            this.sdkScale = sdkScale;
        }
        // hasTitle and isBold default to true when their bits are clear, unlike isItalic, which
        // defaults to false.
        if ((mask & 128) == 0) {
            this.hasTitle = true;
        } else {
            this.hasTitle = hasTitle;
        }
        if ((mask & 256) == 0) {
            this.countDownTextFontColor = null;
        } else {
            this.countDownTextFontColor = countDownTextFontColor;
        }
        if ((mask & 512) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((mask & 1024) == 0) {
            this.textColor = null;
        } else {
            this.textColor = textColor;
        }
        if ((mask & 2048) == 0) {
            this.toastBackgroundColor = null;
        } else {
            this.toastBackgroundColor = toastBackgroundColor;
        }
        if ((mask & 4096) == 0) {
            this.countDownBorderColor = null;
        } else {
            this.countDownBorderColor = countDownBorderColor;
        }
        if ((mask & 8192) == 0) {
            this.isBold = true;
        } else {
            this.isBold = isBold;
        }
        if ((mask & 16384) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
    }

    @Override
    public StoryComponent createComponent(LayerItem layerItem) {
        // Only layerItem.layerId is used; none of this layer's fields affect the created
        // component.
        return new StoryComponent(layerItem.layerId, StoryComponentType.Countdown);
    }

    public final ColorWrapper getDefaultBackgroundColor() {
        // The backgroundColor field is not consulted here. The fp.a_2.k check of theme against
        // "Dark" picks ColorPreset.COLOR_141414, otherwise a ColorWrapper built from -1.
        return fp.a_2.k(this.theme, "Dark") ? ColorPreset.COLOR_141414.toColorWrapper() : new ColorWrapper(-1);
    }

    public final ColorWrapper getCountDownTextFontColor() {
        ColorWrapper colorWrapper = this.countDownTextFontColor;
        // A stored color always wins; only when none was supplied does theme decide. The branches
        // are the reverse of getDefaultBackgroundColor: the "Dark" branch yields ColorWrapper(-1)
        // here but COLOR_141414 there.
        if (colorWrapper == null) {
            return fp.a_2.k(this.theme, "Dark") ? new ColorWrapper(-1) : ColorPreset.COLOR_262626.toColorWrapper();
        }
        return colorWrapper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorCountDownLayer)) {
            return false;
        }
        PeltedorCountDownLayer peltedorCountDownLayer = (PeltedorCountDownLayer) obj;
        // Fields are compared in constructor order, using the raw stored colors rather than the
        // theme-derived values from the getters.
        if (!fp.a_2.k(this.title, peltedorCountDownLayer.title)) {
            return false;
        }
        if (!fp.a_2.k(this.theme, peltedorCountDownLayer.theme)) {
            return false;
        }
        if (this.end != peltedorCountDownLayer.end) {
            return false;
        }
        if (!fp.a_2.k(this.notificationEnd, peltedorCountDownLayer.notificationEnd)) {
            return false;
        }
        if (!fp.a_2.k(this.notificationMessage, peltedorCountDownLayer.notificationMessage)) {
            return false;
        }
        if (!fp.a_2.k(this.outlink, peltedorCountDownLayer.outlink)) {
            return false;
        }
        // sdkScale is boxed to Float and passed to fp.a_2.k instead of being compared with !=.
        if (!fp.a_2.k(Float.valueOf(this.sdkScale), Float.valueOf(peltedorCountDownLayer.sdkScale))) {
            return false;
        }
        if (this.hasTitle != peltedorCountDownLayer.hasTitle) {
            return false;
        }
        if (!fp.a_2.k(this.countDownTextFontColor, peltedorCountDownLayer.countDownTextFontColor)) {
            return false;
        }
        if (!fp.a_2.k(this.backgroundColor, peltedorCountDownLayer.backgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.textColor, peltedorCountDownLayer.textColor)) {
            return false;
        }
        if (!fp.a_2.k(this.toastBackgroundColor, peltedorCountDownLayer.toastBackgroundColor)) {
            return false;
        }
        if (!fp.a_2.k(this.countDownBorderColor, peltedorCountDownLayer.countDownBorderColor)) {
            return false;
        }
        if (this.isBold != peltedorCountDownLayer.isBold) {
            return false;
        }
        if (this.isItalic != peltedorCountDownLayer.isItalic) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, multiplying by 31 after each. title is hashed
        // directly without a null check, while each nullable field adds 0 when null.
        int result = g6_2.g(this.theme, this.title.hashCode() * 31, 31);
        result = HashUtils.hashLong(this.end, result, 31);
        result = (result + (this.notificationEnd == null ? 0 : this.notificationEnd.hashCode())) * 31;
        result = (result + (this.notificationMessage == null ? 0 : this.notificationMessage.hashCode())) * 31;
        result = (result + (this.outlink == null ? 0 : this.outlink.hashCode())) * 31;
        result = HashUtils.hashFloat(this.sdkScale, result, 31);
        result = (result + (this.hasTitle ? 1 : 0)) * 31;
        // Each color contributes Integer.hashCode of its int color, so wrappers holding the same
        // int hash alike, consistent with equals on the wrappers.
        result = (result + (this.countDownTextFontColor == null ? 0 : Integer.hashCode(this.countDownTextFontColor.color))) * 31;
        result = (result + (this.backgroundColor == null ? 0 : Integer.hashCode(this.backgroundColor.color))) * 31;
        result = (result + (this.textColor == null ? 0 : Integer.hashCode(this.textColor.color))) * 31;
        result = (result + (this.toastBackgroundColor == null ? 0 : Integer.hashCode(this.toastBackgroundColor.color))) * 31;
        result = (result + (this.countDownBorderColor == null ? 0 : Integer.hashCode(this.countDownBorderColor.color))) * 31;
        result = (result + (this.isBold ? 1 : 0)) * 31;
        // The last term, isItalic, is added without a final multiplication by 31.
        return result + (this.isItalic ? 1 : 0);
    }

    @Override
    public String toString() {
        // The builder names every field in constructor order; the isItalic value and the closing
        // ')' are handed separately to HashUtils.closeToString.
        return HashUtils.closeToString(new StringBuilder("PeltedorCountDownLayer(title=").append(this.title).append(", theme=").append(this.theme).append(", end=").append(this.end).append(", notificationEnd=").append(this.notificationEnd).append(", notificationMessage=").append(this.notificationMessage).append(", outlink=").append(this.outlink).append(", sdkScale=").append(this.sdkScale).append(", hasTitle=").append(this.hasTitle).append(", countDownTextFontColor=").append(this.countDownTextFontColor).append(", backgroundColor=").append(this.backgroundColor).append(", textColor=").append(this.textColor).append(", toastBackgroundColor=").append(this.toastBackgroundColor).append(", countDownBorderColor=").append(this.countDownBorderColor).append(", isBold=").append(this.isBold).append(", isItalic="), this.isItalic, ')');
    }
}
