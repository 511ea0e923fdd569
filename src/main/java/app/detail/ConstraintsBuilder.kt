package app.detail

import app.invitation.SendInvitationAction
import s2.c_2
import s2.g_2
import s2.h_2
import s2.k_2
import s2.o_2

/**
 * Constraint lambdas for the detail toolbar, two of them in one class
 * picked by [variant]: variant 0 constrains the `wholeHeader` reference,
 * the other one builds the set for `wholeHeader` and `content`.
 */
internal class ConstraintsBuilder(val variant: Int) :
    Function1<Any?, Unit> {

    /**
     * o must be a g_2 for variant 0 and an o_2 otherwise. A wrong scope type throws
     * ClassCastException. Any variant other than 0 takes the else branch.
     */
    override operator fun invoke(o: Any?) {
        when (variant) {
            // `wholeHeader`: both dimensions, then link to the parent anchor
            0 -> {
                val scope = o as g_2
                scope.b(c_2.p())
                scope.a(c_2.y(PollStatus.headerSize))
                val parentAnchor = scope.c.f as k_2
                com.bumptech.glide.c_2.m1(scope.e, parentAnchor)
            }
            // constraint set: `wholeHeader` via variant 0, `content` relative to the header
            else -> {
                val setScope = o as o_2
                val header = h_2("wholeHeader")
                val content = h_2("content")
                // The header reuses the shared variant-0 instance.
                setScope.a(header, fillParentConstraints)
                // The content constraints are built from the header reference.
                val contentConstraints = SendInvitationAction(header, 9)
                setScope.a(content, contentConstraints)
            }
        }
    }

    companion object {
        /**
         * Both instances hold no state besides variant, so they are shared.
         */
        val fillParentConstraints = ConstraintsBuilder(0)
        val headerContentConstraints = ConstraintsBuilder(1)
    }
}
