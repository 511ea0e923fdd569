/*
 * Once a first animation ends, starts a 100 ms follow-up that applies the same
 * PropertyValuesHolder to the owner's left and right buttons at once, slowing down toward its end.
 * The end of that follow-up is handed to a TextSwapAnimatorListener built from the stored ref and
 * pair. The start, cancel and repeat callbacks do nothing.
 */
package app.peltedor.text

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

internal class PostAnimationListener(
    private val owner: ItemHolder,
    private val valuesHolder: PropertyValuesHolder,
    private val ref: Ref.ObjectRef<*>,
    private val pair: Pair<*, *>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val set = AnimatorSet()
        // The listener is attached before start() so it is in place for the set's own end event.
        val listener = TextSwapAnimatorListener(ref, owner, pair)
        set.addListener(listener)
        val animators = listOf(
            ObjectAnimator.ofPropertyValuesHolder(
                owner.leftButton,
                valuesHolder
            ).setDuration(100),
            ObjectAnimator.ofPropertyValuesHolder(owner.rightButton, valuesHolder).setDuration(100)
        )
        // playTogether runs both button animators in parallel, so the set finishes after about 100
        // ms rather than 200.
        set.playTogether(animators)
        set.interpolator = DecelerateInterpolator()
        set.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
