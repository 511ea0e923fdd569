/*
 * Holds a packed zero value and helpers that read a Long as two Floats, with x in the high 32 bits
 * and y in the low 32 bits.
 */
package app.geometry

import kotlin.jvm.internal.n_2
import app.flow2.a0_2

internal object GeometryConstants {
    val zeroIndex = n_2.a(0f, 0f)

    internal inline fun getX(packedValue: Long) = Float.fromBits((packedValue ushr 32).toInt())

    internal inline fun getY(packedValue: Long) = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    internal inline fun toCornerRadiusString(packedValue: Long): String {
        // Equal x and y print as circular with one number; unequal ones print as elliptical with
        // both.
        return if(getX(packedValue) == getY(packedValue)) {
            "CornerRadius.circular(" + a0_2.j0(getX(packedValue)) + ')'
        } else "CornerRadius.elliptical(" + a0_2.j0(getX(packedValue)) + ", " + a0_2.j0(getY(packedValue)) + ')'
    }
}
