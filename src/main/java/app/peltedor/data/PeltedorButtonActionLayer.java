/*
 * Holds the decoded settings of a button-action story layer: its text, alignment, size, colours,
 * border, action URL and bold and italic flags. The constructor takes a bitmask, seen0, that tells
 * which of the eleven following arguments were present. Its lowest bit, for buttonText, is
 * required, and each other bit chooses between the argument and a fixed default. createComponent
 * turns the layer into a StoryComponent of type ButtonAction using only the LayerItem's id.
 * equals, hashCode and toString each cover all eleven fields in declaration order.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryComponentType;

import checks.Checks;
import peltedor.serializers.ColorPreset;
import helpers.StringResources;

public final class PeltedorButtonActionLayer extends PriceFormatter {

    /**
     * Button text
     */
    public final String buttonText;
    /**
     * Button text alignment
     */
    public final int textAlignment;
    /**
     * Button text color
     */
    public final ColorWrapper textColor;
    /**
     * Button text size
     */
    public final int textSize;
    /**
     * Button component background color
     */
    public final ColorWrapper backgroundColor;
    /**
     * Button component border color
     */
    public final ColorWrapper borderColor;
    /**
     * Button component border thickness size
     */
    public final int borderThickness;
    /**
     * Button component border radius size
     */
    public final int borderRadius;
    /**
     * Button action URL value
     */
    public final String actionUrl;
    /**
     * Button text style property bold
     */
    public final boolean isBold;
    /**
     * Button text style property italic
     */
    public final boolean isItalic;

    /**
     * Bit values follow parameter order: buttonText is 1, textAlignment 2, textColor 4, and so on,
     * doubling up to isItalic at 1024. For example, seen0 = 5 (1 | 4) keeps buttonText and
     * textColor from the arguments. textAlignment then becomes 1, textSize, borderThickness and
     * borderRadius become 0, actionUrl becomes null and both style flags become false. Any
     * argument whose bit is clear is ignored.
     */
    public PeltedorButtonActionLayer(
            int seen0,
                                    String buttonText,
                                    int textAlignment,
                                    ColorWrapper textColor,
                                    int textSize,
                                    ColorWrapper backgroundColor,
                                    ColorWrapper borderColor,
                                    int borderThickness,
                                    int borderRadius,
                                    String actionUrl,
                                    boolean isBold,
                                    boolean isItalic) {
        // Without bit 1, the missing-field error is raised through throwMissingFields with the
        // serializer's descriptor, so construction never completes when buttonText was not
        // supplied.
        if (1 != (seen0 & 1)) {
            StringResources.throwMissingFields(seen0, 1, PeltedorButtonActionLayerSerializer.descriptor);
            throw null;
        }
        this.buttonText = buttonText;
        // Defaults apply field by field, so a clear bit never affects its neighbours.
        // textAlignment falls back to 1 rather than 0.
        if ((seen0 & 2) == 0) {
            this.textAlignment = 1;
        } else {
            this.textAlignment = textAlignment;
        }
        if ((seen0 & 4) == 0) {
            // Each instance that lacks textColor gets a fresh ColorWrapper; borderColor below does
            // the same with 0.
            this.textColor = new ColorWrapper(-1);
        } else {
            this.textColor = textColor;
        }
        if ((seen0 & 8) == 0) {
            this.textSize = 0;
        } else {
            this.textSize = textSize;
        }
        if ((seen0 & 16) == 0) {
            // The default background comes from the COLOR_189FFF preset rather than from a
            // literal.
            this.backgroundColor = ColorPreset.COLOR_189FFF.toColor();
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seen0 & 32) == 0) {
            this.borderColor = new ColorWrapper(0);
        } else {
            this.borderColor = borderColor;
        }
        if ((seen0 & 64) == 0) {
            this.borderThickness = 0;
        } else {
            this.borderThickness = borderThickness;
        }
        if ((seen0 & 128) == 0) {
            this.borderRadius = 0;
        } else {
            this.borderRadius = borderRadius;
        }
        if ((seen0 & 256) == 0) {
            // actionUrl is the only field whose default is null, so readers must allow for its
            // absence.
            this.actionUrl = null;
        } else {
            this.actionUrl = actionUrl;
        }
        if ((seen0 & 512) == 0) {
            this.isBold = false;
        } else {
            this.isBold = isBold;
        }
        if ((seen0 & 1024) == 0) {
            this.isItalic = false;
        } else {
            this.isItalic = isItalic;
        }
    }

    @Override
    public StoryComponent createComponent(LayerItem layer) {
        // Only layer.layerId is used; none of this layer's own fields are passed to the
        // StoryComponent.
        return new StoryComponent(layer.layerId, StoryComponentType.ButtonAction);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeltedorButtonActionLayer)) {
            return false;
        }
        PeltedorButtonActionLayer layer = (PeltedorButtonActionLayer) other;

        // Reference fields go through Checks.areEqual and primitives through !=. The first field
        // that differs returns false.
        if (!Checks.areEqual(this.buttonText, layer.buttonText)) {
            return false;
        }
        if (this.textAlignment != layer.textAlignment) {
            return false;
        }
        if (!Checks.areEqual(this.textColor, layer.textColor)) {
            return false;
        }
        if (this.textSize != layer.textSize) {
            return false;
        }
        if (!Checks.areEqual(this.backgroundColor, layer.backgroundColor))
            return false;
        if (!Checks.areEqual(this.borderColor, layer.borderColor)) {
            return false;
        }

        if (this.borderThickness != layer.borderThickness) {
            return false;
        }
        if (this.borderRadius != layer.borderRadius) {
            return false;
        }
        if (!Checks.areEqual(this.actionUrl, layer.actionUrl)) {
            return false;
        }
        if (this.isBold != layer.isBold) {
            return false;
        }
        if (this.isItalic != layer.isItalic) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 31 and adds the next field. For example, a
        // buttonText hash of 10 and a textAlignment of 1 give 10 * 31 + 1 = 311, which is
        // multiplied again before textColor is added.
        int hash = this.buttonText.hashCode();
        hash = hash * 31 + this.textAlignment;
        // Colours contribute their int value field rather than an object hash.
        hash = hash * 31 + this.textColor.value;
        hash = hash * 31 + this.textSize;
        hash = hash * 31 + this.backgroundColor.value;
        hash = hash * 31 + this.borderColor.value;
        hash = hash * 31 + this.borderThickness;
        hash = hash * 31 + this.borderRadius;

        String actionUrlValue = this.actionUrl;
        // A null actionUrl adds 0, which matches its nullable default.
        hash = hash * 31 + (actionUrlValue == null ? 0 : actionUrlValue.hashCode());

        // Booleans add 1 for true and 0 for false.
        hash = hash * 31 + (this.isBold ? 1 : 0);
        hash = hash * 31 + (this.isItalic ? 1 : 0);

        return hash;
    }

    @Override
    public String toString() {
        // The output lists every field as name=value in declaration order, wrapped in
        // PeltedorButtonActionLayer(...).
        return "PeltedorButtonActionLayer(buttonText=" +
                this.buttonText +
                ", textAlignment=" +
                this.textAlignment +
                ", textColor=" +
                this.textColor +
                ", textSize=" +
                this.textSize +
                ", backgroundColor=" +
                this.backgroundColor +
                ", borderColor=" +
                this.borderColor +
                ", borderThickness=" +
                this.borderThickness +
                ", borderRadius=" +
                this.borderRadius +
                ", actionUrl=" +
                this.actionUrl +
                ", isBold=" +
                this.isBold +
                ", isItalic=" +
                this.isItalic +
                ')';
    }
}
