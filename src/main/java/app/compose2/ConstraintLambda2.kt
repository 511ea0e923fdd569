package app.compose2

/**
 * Constrain block placing a child below [refs].
 * kind=3 also fixes the width and links start and end to the parent;
 * kind=4 and kind=5 also set the height.
 */
class ConstraintLambda2(
    val refs: s2.h_2,
    val kind: Int
) : Function1<s2.g_2, Unit> {

    override fun invoke(scope: s2.g_2) {
        applyConstraints(scope)
    }

    fun applyConstraints(scope: s2.g_2) {
        // Every branch anchors scope.e to refs.g. Any kind other than 3, 4 or 5 takes the else
        // branch.
        when (kind) {
            3 -> {
                scope.b(s2.s_2(s2.q_2.l))
                com.bumptech.glide.c_2.m1(scope.e, refs.g as s2.k_2)
                val parent = scope.c
                // Both n1 calls link to the same parent taken from scope.c.
                com.bumptech.glide.c_2.n1(scope.d, parent.b as s2.l_2)
                com.bumptech.glide.c_2.n1(scope.f, parent.d as s2.l_2)
            }
            4, 5 -> {
                scope.b(s2.c_2.p())
                scope.a(s2.s_2(s2.q_2.n))
                com.bumptech.glide.c_2.m1(scope.e, refs.g as s2.k_2)
            }
            else -> {
                scope.b(s2.c_2.p())
                com.bumptech.glide.c_2.m1(scope.e, refs.g as s2.k_2)
            }
        }
    }
}
