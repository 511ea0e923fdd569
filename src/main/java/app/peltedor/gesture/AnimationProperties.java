/*
 * Static holder for View.TRANSLATION_X as a raw Property, null-checked once when the class loads.
 * It also holds two mutable shared values that have no logic of their own.
 */
package app.peltedor.gesture;

import android.util.Property;
import android.view.View;

public abstract class AnimationProperties {

    public static final Property translationXProperty;
    public static float sharedFloat;
    public static int sharedInt;

    static {
        Property<View, Float> property = View.TRANSLATION_X;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(property, "TRANSLATION_X");
        translationXProperty = property;
    }
}
