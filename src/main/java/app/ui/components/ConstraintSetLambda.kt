/*
 * Groups ten small lambdas behind one class, chosen by kind and shared as companion instances.
 * Kinds 0 and 2 to 4 only cast their argument; 1, 6 and 7 return null; 5 passes 180 to h; 8
 * configures an s2.g_2. Any other kind builds a constraint set in which content is linked to the
 * header reference. Every kind that does not return null returns Unit.
 */
package app.ui.components

class ConstraintSetLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The unused cast still throws ClassCastException when the argument is of another
                // type.
                p1 as s1.a1_2
            }
            1 -> return null
            2, 3, 4 -> {
                p1 as String
            }
            5 -> {
                // Turns the layer upside down
                (p1 as f1.p0_2).h(180.0F)
            }
            6, 7 -> return null
            8 -> {
                p1 as s2.g_2
                p1.b(s2.c_2.p())
                p1.a(s2.c_2.y(410))
                val anchor = p1.c.f as s2.k_2
                com.bumptech.glide.c_2.m1(p1.e, anchor)
            }
            else -> {
                p1 as s2.o_2
                val header = s2.h_2("wholeHeader")
                val content = s2.h_2("content")
                p1.a(header, HEADER_CONSTRAINTS)
                // The same header reference created above is passed to ReferenceLinkLambda, which
                // ties content's constraints to the header set up with HEADER_CONSTRAINTS.
                p1.a(content, ReferenceLinkLambda(header, 5))
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val EMPTY_PLACEMENT = ConstraintSetLambda(0)

        @JvmField
        val NULL_RESULT = ConstraintSetLambda(1)

        @JvmField
        val IGNORE_TEXT = ConstraintSetLambda(2)

        @JvmField
        val IGNORE_SECOND_TEXT = ConstraintSetLambda(3)

        @JvmField
        val IGNORE_THIRD_TEXT = ConstraintSetLambda(4)

        @JvmField
        val ROTATE_HALF_TURN = ConstraintSetLambda(5)

        @JvmField
        val SECOND_NULL_RESULT = ConstraintSetLambda(6)

        @JvmField
        val THIRD_NULL_RESULT = ConstraintSetLambda(7)

        @JvmField
        val HEADER_CONSTRAINTS = ConstraintSetLambda(8)

        @JvmField
        val HEADER_CONTENT_CONSTRAINT_SET = ConstraintSetLambda(9)
    }
}
