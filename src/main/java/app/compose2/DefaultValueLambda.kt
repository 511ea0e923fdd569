package app.compose2

/**
 * Factory lambda for default values:
 * - kind=0: Unit
 * - kind=1, kind=2: a zero value
 * - kind=3: a state holding [StateValues.Front]
 */
class DefaultValueLambda(
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Any kind other than 0, 1 or 2 yields the state, not only 3. That branch builds a new
        // value on each call.
        return when (kind) {
            0 -> {
                Unit
            }
            1, 2 -> {
                n2.e_2(0)
            }
            else -> {
                com.bumptech.glide.d_2.J(StateValues.Front, m0.s3_2.a)
            }
        }
    }

    /**
     * These are shared instances and keep no per-call data.
     */
    companion object {
        @JvmField
        val UNIT_RESULT = DefaultValueLambda(0)

        @JvmField
        val ZERO = DefaultValueLambda(1)

        @JvmField
        val ZERO_SECONDARY = DefaultValueLambda(2)

        @JvmField
        val FRONT_STATE = DefaultValueLambda(3)
    }
}
