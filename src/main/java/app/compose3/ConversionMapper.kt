/*
 * One function class whose mode selects among unrelated conversions. The companion holds shared
 * instances for modes 0 to 7 and 10, so modes 8 and 9 need their own instance. Mode 2 embeds the
 * shared COLOR_TO_VECTOR instance in its result. Every unlisted mode, including 10, returns
 * androidx.compose.animation.b_2.c.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class ConversionMapper(@JvmField val mode: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        @JvmField val UNBOX_BOOLEAN = ConversionMapper(0)
        @JvmField val COLOR_TO_VECTOR = ConversionMapper(1)
        @JvmField val COLOR_SPACE_CONVERTER = ConversionMapper(2)
        @JvmField val ORIGIN_TO_VECTOR = ConversionMapper(3)
        @JvmField val VECTOR_TO_ORIGIN = ConversionMapper(4)
        @JvmField val SPRING_SPEC = ConversionMapper(5)
        @JvmField val ZERO_INITIAL_SIZE = ConversionMapper(6)
        @JvmField val ZERO_TARGET_SIZE = ConversionMapper(7)
        @JvmField val DEFAULT_SPEC = ConversionMapper(10)
    }

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // This case only unboxes, so a null or non-Boolean argument throws.
            0 -> p1 as Boolean
            1 -> {
                // The color is first converted with g1.e_2.t. Its four components go to t.s_2 with
                // alpha first, then red, green and blue.
                val converted = f1.s_2.a((p1 as f1.s_2).a, g1.e_2.t)
                val red = f1.s_2.h(converted)
                val green = f1.s_2.g(converted)
                val blue = f1.s_2.e(converted)
                val alpha = f1.s_2.d(converted)
                t.s_2(alpha, red, green, blue)
            }
            2 -> {
                val colorSpace = p1 as g1.d_2
                t.x1_2(COLOR_TO_VECTOR, q.y_2(2, colorSpace))
            }
            3 -> {
                // Unpacks the two floats stored in the high and low 32 bits
                val packed = (p1 as f1.w0_2).a
                t.q_2(
                    Float.fromBits((packed shr 32).toInt()),
                    Float.fromBits((packed and 0xffffffffL).toInt())
                )
            }
            4 -> {
                val vector = p1 as t.q_2
                f1.w0_2(androidx.compose.ui.graphics.a_2.g(vector.a, vector.b))
            }
            5 -> t.e_2.t(0.0f, 7, null)
            // Modes 6 and 7 give the same result and ignore their argument.
            6, 7 -> n2.k_2(yg.b_2.c(0, 0))
            // This negates the value and then divides by 2, truncating toward zero, so 7 gives -3
            // and -7 gives 3.
            8, 9 -> -(p1 as Number).toInt() / 2
            else -> androidx.compose.animation.b_2.c
        }
    }
}
