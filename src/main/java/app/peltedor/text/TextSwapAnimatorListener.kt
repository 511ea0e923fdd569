/*
 * Listener that, when an animation starts, rearranges an ItemHolder's icon and two text views
 * according to the EdgeMode held in arg1 and fills them from the pair arg3. The end, cancel and
 * repeat callbacks do nothing.
 */
package app.peltedor.text

import android.animation.Animator
import kotlin.jvm.internal.Ref

class TextSwapAnimatorListener(val arg1: Ref.ObjectRef<*>, val arg2: ItemHolder, val arg3: Pair<*,*>) : Animator.AnimatorListener {

    override fun onAnimationStart(anim: Animator) {
        // The branch depends on the enum's ordinal, so reordering EdgeMode's constants changes
        // which layout runs.
        when((this.arg1.element as EdgeMode).ordinal){

// widens the first text by the larger half of the offset
0 -> { this.arg2.icon.visibility = 4; this.arg2.secondText.visibility = 4; this.arg2.firstText.apply { gravity = 3; gravity = 17; right = ((right + (this@TextSwapAnimatorListener.arg2.offset - this@TextSwapAnimatorListener.arg2.offset / 2))) }; this.arg2.firstText.text = this.arg3.first as CharSequence? }

// This mirrors case 0 but moves the left edge by the smaller half: with offset 7, this case
// subtracts 7 / 2 = 3, while case 0 adds 7 - 3 = 4.
1 -> { this.arg2.icon.visibility = 4; this.arg2.firstText.visibility = 4; this.arg2.secondText.run { left = (left - (this@TextSwapAnimatorListener.arg2.offset / 2)); gravity = 3; gravity = 17 }; this.arg2.secondText.text = this.arg3.second as CharSequence? }

// Both texts stay visible: gravity 19 is centre-vertical left and gravity 21 is centre-vertical
// right.
2 -> { this.arg2.firstText.gravity = 19; this.arg2.firstText.text = this.arg3.first as CharSequence?; this.arg2.secondText.gravity = 21; this.arg2.secondText.text = this.arg3.second as CharSequence? }

else -> {  }
}
    }

    override fun onAnimationEnd(anim: Animator) {
        
    }

    override fun onAnimationCancel(anim: Animator) {
        
    }

    override fun onAnimationRepeat(anim: Animator) {
        
    }

}
