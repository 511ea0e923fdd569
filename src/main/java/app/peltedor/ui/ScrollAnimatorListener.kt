/*
 * Converts absolute animated integers into relative horizontal scrollBy calls, remembering the
 * last applied value in the shared IntRef.
 */
package app.peltedor.ui

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

internal class ScrollAnimatorListener(val previousValue: Ref.IntRef, val recyclerView: CycledLeScanner, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newValue = animation.animatedValue as Int
        // Zero steps are skipped. Values 5 then 9 scroll by 4 and leave 9 stored.
        if (newValue - previousValue.element != 0) {
            recyclerView.scrollBy(animation.animatedValue as Int - previousValue.element, 0)
            previousValue.element = animation.animatedValue as Int
        }
    }
}
