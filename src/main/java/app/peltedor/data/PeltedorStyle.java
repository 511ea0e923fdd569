/*
 * Plain value holder for story group styling: border color lists for unseen and seen states, text
 * and pin colors, an animation, progress colors and three visibility flags. All eleven are
 * reference types, and none is checked for null. The constructor stores each argument as given.
 * equals and hashCode work over all eleven fields in declaration order, and toString prints them
 * in that order. Two static members sit alongside: a shared PeltedorValueSerializer and a
 * DESCRIPTOR that describes the type as one primitive value.
 */
package app.peltedor.data;

import descriptors.DescriptorKind;
import factories.__SerializersKt;
import runtime.Checks;
import com.appsamurai.peltedor.StoryGroupAnimation;
import serialcore.PrimitiveDescriptor;
import peltedor.serializers.PeltedorValueSerializer;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are public and final, and they are assigned only in the constructor, so readers must
 * allow for null in each of them.
 */
public final class PeltedorStyle {
    /**
     * Raw List: the element type is not declared, so anything read from it needs a cast. The
     * constructor takes an ArrayList, but the field exposes only List.
     */
    public final List borderUnseenColors;
    public final List borderSeenColors;
    /**
     * Boxed Integer, so null is a possible value that is distinct from 0, and equals and hashCode
     * treat it that way.
     */
    public final Integer textUnseenColor;
    public final Integer textSeenColor;
    public final Integer pinBackgroundColor;
    public final StoryGroupAnimation animation;
    public final Integer progressBackgroundColor;
    public final Integer progressFillColor;
    /**
     * Boxed Boolean with three possible states: true, false and null.
     */
    public final Boolean storyTitleIsVisible;
    public final Boolean storyCoverIsVisible;
    public final Boolean storyCloseIsVisible;

    /**
     * Stores the references directly without copying, so later changes to a passed ArrayList show
     * through borderUnseenColors or borderSeenColors.
     */
    public PeltedorStyle(ArrayList borderUnseenColors, ArrayList borderSeenColors, Integer textUnseenColor, Integer textSeenColor, Integer pinBackgroundColor, StoryGroupAnimation animation, Integer progressBackgroundColor, Integer progressFillColor, Boolean storyTitleIsVisible, Boolean storyCoverIsVisible, Boolean storyCloseIsVisible) {
        this.borderUnseenColors = borderUnseenColors;
        this.borderSeenColors = borderSeenColors;
        this.textUnseenColor = textUnseenColor;
        this.textSeenColor = textSeenColor;
        this.pinBackgroundColor = pinBackgroundColor;
        this.animation = animation;
        this.progressBackgroundColor = progressBackgroundColor;
        this.progressFillColor = progressFillColor;
        this.storyTitleIsVisible = storyTitleIsVisible;
        this.storyCoverIsVisible = storyCoverIsVisible;
        this.storyCloseIsVisible = storyCloseIsVisible;
    }

    /**
     * Checks fields in declaration order and stops at the first difference. animation is compared
     * by reference with != rather than through Checks.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PeltedorStyle)) {
            return false;
        }
        PeltedorStyle style = (PeltedorStyle) obj;
        if (!Checks.areEqual(this.borderUnseenColors, style.borderUnseenColors)) {
            return false;
        }
        if (!Checks.areEqual(this.borderSeenColors, style.borderSeenColors)) {
            return false;
        }
        if (!Checks.areEqual(this.textUnseenColor, style.textUnseenColor)) {
            return false;
        }
        if (!Checks.areEqual(this.textSeenColor, style.textSeenColor)) {
            return false;
        }
        if (!Checks.areEqual(this.pinBackgroundColor, style.pinBackgroundColor)) {
            return false;
        }
        if (this.animation != style.animation) {
            return false;
        }
        if (!Checks.areEqual(this.progressBackgroundColor, style.progressBackgroundColor)) {
            return false;
        }
        if (!Checks.areEqual(this.progressFillColor, style.progressFillColor)) {
            return false;
        }
        if (!Checks.areEqual(this.storyTitleIsVisible, style.storyTitleIsVisible)) {
            return false;
        }
        if (!Checks.areEqual(this.storyCoverIsVisible, style.storyCoverIsVisible)) {
            return false;
        }
        if (!Checks.areEqual(this.storyCloseIsVisible, style.storyCloseIsVisible)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Adds each field's hash, or 0 for null, and multiplies by 31 after every field but the
        // last. Example: if borderUnseenColors hashes to h and every other field is null, the
        // result is h times 31 to the 10th power, wrapped in int arithmetic.
        int result = (this.borderUnseenColors == null ? 0 : this.borderUnseenColors.hashCode()) * 31;
        List borderSeenColors = this.borderSeenColors;
        result = (result + (borderSeenColors == null ? 0 : borderSeenColors.hashCode())) * 31;
        Integer textUnseenColor = this.textUnseenColor;
        result = (result + (textUnseenColor == null ? 0 : textUnseenColor.hashCode())) * 31;
        Integer textSeenColor = this.textSeenColor;
        result = (result + (textSeenColor == null ? 0 : textSeenColor.hashCode())) * 31;
        Integer pinBackgroundColor = this.pinBackgroundColor;
        result = (result + (pinBackgroundColor == null ? 0 : pinBackgroundColor.hashCode())) * 31;
        StoryGroupAnimation animation = this.animation;
        result = (result + (animation == null ? 0 : animation.hashCode())) * 31;
        Integer progressBackgroundColor = this.progressBackgroundColor;
        result = (result + (progressBackgroundColor == null ? 0 : progressBackgroundColor.hashCode())) * 31;
        Integer progressFillColor = this.progressFillColor;
        result = (result + (progressFillColor == null ? 0 : progressFillColor.hashCode())) * 31;
        Boolean storyTitleIsVisible = this.storyTitleIsVisible;
        result = (result + (storyTitleIsVisible == null ? 0 : storyTitleIsVisible.hashCode())) * 31;
        Boolean storyCoverIsVisible = this.storyCoverIsVisible;
        result = (result + (storyCoverIsVisible == null ? 0 : storyCoverIsVisible.hashCode())) * 31;
        Boolean storyCloseIsVisible = this.storyCloseIsVisible;
        // The last field is added without a further multiply by 31, so storyCloseIsVisible shifts
        // the result by exactly its own hash.
        return result + (storyCloseIsVisible != null ? storyCloseIsVisible.hashCode() : 0);
    }

    /**
     * Copies the fields into locals, then appends name=value pairs in declaration order;
     * StringBuilder.append writes a null field as null.
     */
    public final String toString() {
        List borderUnseenColors = this.borderUnseenColors;
        List borderSeenColors = this.borderSeenColors;
        Integer textUnseenColor = this.textUnseenColor;
        Integer textSeenColor = this.textSeenColor;
        Integer pinBackgroundColor = this.pinBackgroundColor;
        StoryGroupAnimation animation = this.animation;
        Integer progressBackgroundColor = this.progressBackgroundColor;
        Integer progressFillColor = this.progressFillColor;
        Boolean storyTitleIsVisible = this.storyTitleIsVisible;
        Boolean storyCoverIsVisible = this.storyCoverIsVisible;
        Boolean storyCloseIsVisible = this.storyCloseIsVisible;
        StringBuilder sb = new StringBuilder("PeltedorStyle(borderUnseenColors=");
        sb.append(borderUnseenColors);
        sb.append(", borderSeenColors=");
        sb.append(borderSeenColors);
        sb.append(", textUnseenColor=");
        sb.append(textUnseenColor);
        sb.append(", textSeenColor=");
        sb.append(textSeenColor);
        sb.append(", pinBackgroundColor=");
        sb.append(pinBackgroundColor);
        sb.append(", animation=");
        sb.append(animation);
        sb.append(", progressBackgroundColor=");
        sb.append(progressBackgroundColor);
        sb.append(", progressFillColor=");
        sb.append(progressFillColor);
        sb.append(", storyTitleIsVisible=");
        sb.append(storyTitleIsVisible);
        sb.append(", storyCoverIsVisible=");
        sb.append(storyCoverIsVisible);
        sb.append(", storyCloseIsVisible=");
        sb.append(storyCloseIsVisible);
        sb.append(")");
        return sb.toString();
    }

    /**
     * A single shared instance, created once when the class is loaded.
     */
    public static final PeltedorValueSerializer INT_SERIALIZER = new PeltedorValueSerializer(18);
    /**
     * Describes PeltedorStyle as a single primitive value rather than as a structure of named
     * elements.
     */
    public static final PrimitiveDescriptor DESCRIPTOR = __SerializersKt.primitiveDescriptor("PeltedorStyle", DescriptorKind.PRIMITIVE_KIND);
}
