/*
 * Wraps a Long that packs two Floats, with height in the high 32 bits and width in the low 32
 * bits. A NaN pair marks Unspecified. The width and height getters refuse Unspecified, and the
 * derived measures are built on those getters, so the derived measures also throw for it.
 */
package app.geometry

import kotlin.jvm.internal.n_2
import app.flow2.a0_2

@JvmInline
internal value class Size(val packedValue: Long) {
    internal companion object {
        val zeroIndex = n_2.b(0f, 0f)
        val Unspecified = n_2.b(Float.NaN, Float.NaN)

        internal inline fun getWidth(packedValue: Long): Float {
            // Throws IllegalStateException when the packed bits equal Unspecified exactly.
            check(packedValue != Unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

        internal inline fun getHeight(packedValue: Long): Float {
            check(packedValue != Unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue ushr 32).toInt())
        }

        /**
         * Compares absolute values, so height -3 and width 2 give 2.
         */
        internal inline fun getMinDimension(packedValue: Long): Float {
            val height = kotlin.math.abs(getHeight(packedValue))
            val width =  kotlin.math.abs(getWidth(packedValue))

            return kotlin.math.min(height, width)
        }

        /**
         * Zero or negative on either side counts as empty; Unspecified throws through the getters.
         */
        internal inline fun isEmpty(packedValue: Long): Boolean = getHeight(packedValue) <= 0f || getWidth(packedValue) <= 0f

        internal fun sizeToString(packedValue: Long) : String {
            // Unspecified is checked before any getter runs, so printing it never throws; the
            // output lists height first, then width.
            return if(packedValue != Unspecified) {
                "Size(" + a0_2.j0(getHeight(packedValue)) + ", " + a0_2.j0(getWidth(packedValue)) + ')'
            } else "Size.Unspecified"
        }
    }

    override fun toString() = sizeToString(packedValue)
}
