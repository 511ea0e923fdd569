/*
 * A component factory for a promo-code layer: it stores the code, a theme and optional styling
 * (line height, three colors, bold and italic flags). It turns a LayerItem into a
 * StoryPromoCodeComponent keyed by the item's layerId. The constructor rejects input whose mask
 * lacks either required bit before any field is set. getBorderColor supplies a theme-based color
 * when none was given.
 */
package app.peltedor.data;

import com.appsamurai.peltedor.StoryComponent;
import com.appsamurai.peltedor.StoryPromoCodeComponent;

import serialization.SerializationChecks;
import peltedor.serializers.ColorPreset;
import util.Equality;

public final class PromoCodeLayer extends ComponentFactory {
    public final String promoCode;
    public final String theme;
    public final Float lineHeight;
    public final ColorWrapper backgroundColor;
    public final ColorWrapper borderColor;
    public final boolean isBold;
    public final boolean isItalic;
    public final ColorWrapper textColor;

    // Bits of mask tell which fields were present; promoCode and theme are required.
    public PromoCodeLayer(int mask, String promoCode, String str, Float f, ColorWrapper colorWrapper, ColorWrapper colorWrapper2, ColorWrapper colorWrapper3, boolean z, boolean z2) {
        // Both low bits must be set. Mask 7 passes, while mask 5 gives 5 & 3 = 1, so
        // throwMissingFields reports the gap against the serializer's descriptor. throw null makes
        // sure the constructor stops there even if that call returned.
        if (3 != (mask & 3)) {
            SerializationChecks.throwMissingFields(mask, 3, PromoCodeLayerSerializer.descriptor);
            throw null;
        }
        this.promoCode = promoCode;
        this.theme = str;
        this.lineHeight = (mask & 4) == 0 ? null : f;
        this.backgroundColor = (mask & 8) == 0 ? null : colorWrapper;
        this.textColor = (mask & 16) == 0 ? null : colorWrapper2;
        this.borderColor = (mask & 32) == 0 ? null : colorWrapper3;
        // An absent isBold defaults to true and an absent isItalic to false, so text is bold
        // unless the data says otherwise.
        this.isBold = (mask & 64) == 0 ? true : z;
        this.isItalic = (mask & 128) == 0 ? false : z2;
    }

    @Override
    public final StoryComponent createComponent(LayerItem layerItem) {
        return new StoryPromoCodeComponent(layerItem.layerId, promoCode);
    }

    @Override
    public final StoryComponent createIndexedComponent(LayerItem layerItem, int i) {
        // Builds the same component as createComponent; the index argument does not change the
        // result.
        return new StoryPromoCodeComponent(layerItem.layerId, promoCode);
    }

    public final ColorWrapper getBorderColor() {
        ColorWrapper colorWrapper = this.borderColor;
        // A given borderColor wins. Otherwise theme "Dark" selects the COLOR_757575 preset and any
        // other theme selects COLOR_E0E0E0.
        return colorWrapper == null ? Equality.areEqual(theme, "Dark") ? ColorPreset.COLOR_757575.toColorWrapper() : ColorPreset.COLOR_E0E0E0.toColorWrapper() : colorWrapper;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PromoCodeLayer)) {
            return false;
        }
        PromoCodeLayer promoCodeLayer = (PromoCodeLayer) obj;
        if (!Equality.areEqual(this.promoCode, promoCodeLayer.promoCode) || !Equality.areEqual(this.theme, promoCodeLayer.theme) || !Equality.areEqual((Object) this.lineHeight, (Object) promoCodeLayer.lineHeight) || !Equality.areEqual(this.backgroundColor, promoCodeLayer.backgroundColor) || !Equality.areEqual(this.textColor, promoCodeLayer.textColor) || !Equality.areEqual(this.borderColor, promoCodeLayer.borderColor) || this.isBold != promoCodeLayer.isBold || this.isItalic != promoCodeLayer.isItalic) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // promoCode and theme are hashed without null checks, so a null in either throws
        // NullPointerException. Each color contributes its color int rather than the wrapper's own
        // hashCode.
        int hashCode = (this.promoCode.hashCode() * 31) + this.theme.hashCode();
        Float f = this.lineHeight;
        int hashCode2 = (hashCode * 31) + (f == null ? 0 : f.hashCode());
        ColorWrapper colorWrapper = this.backgroundColor;
        int hashCode3 = (hashCode2 * 31) + (colorWrapper == null ? 0 : Integer.hashCode(colorWrapper.color));
        ColorWrapper colorWrapper2 = this.textColor;
        int hashCode4 = (hashCode3 * 31) + (colorWrapper2 == null ? 0 : Integer.hashCode(colorWrapper2.color));
        ColorWrapper colorWrapper3 = this.borderColor;
        // The booleans count as 1 or 0 in the hash.
        int hashCode5 = (((((hashCode4 * 31) + (colorWrapper3 == null ? 0 : Integer.hashCode(colorWrapper3.color))) * 31) + (this.isBold ? 1 : 0)) * 31) + (this.isItalic ? 1 : 0);
        return hashCode5;
    }

    @Override
    public final String toString() {
        return "PeltedorPromoCodeLayer(promoCode=" + this.promoCode + ", theme=" + this.theme + ", lineHeight=" + this.lineHeight + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", borderColor=" + this.borderColor + ", isBold=" + this.isBold + ", isItalic=" + this.isItalic + ")";
    }

}
