/*
 * FrameLayout that supplies its text view through a lazy value built from the context, cast to
 * AppCompatTextView on each request. It also has a static helper that builds float animators for
 * such a view.
 */
package app.peltedor.gesture;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import util.StringUtils;

import java.util.List;

public final class TextAnimationContainer extends FrameLayout {

    public final uo.l_2 textViewLazy;
    public boolean isAnimating;

    public TextAnimationContainer(Context context) {
        super(context);
        this.textViewLazy = StringUtils.lazy(context, 28);
    }

    public static ObjectAnimator createAnimator(AppCompatTextView appCompatTextView, String keyPath, List values, long duration, DecelerateInterpolator decelerateInterpolator) {
        // Animates the property named keyPath from values[0] to values[1]. The list needs at least
        // two Number entries, and any further entries are ignored.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(appCompatTextView, keyPath, ((Number) values.get(0)).floatValue(), ((Number) values.get(1)).floatValue());
        fp.a_2.t(ofFloat, "ofFloat(view, keyPath, values[0], values[1])");
        ofFloat.setInterpolator(decelerateInterpolator);
        ofFloat.setDuration(duration);
        return ofFloat;
    }

    public final AppCompatTextView getTextView$peltedor_release() {
        return (AppCompatTextView) this.textViewLazy.getValue();
    }
}
