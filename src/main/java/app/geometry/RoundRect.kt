/*
 * Models a rectangle given by its four edges and four corner radii. Each radius is a Long that
 * packs an x and a y Float, read through GeometryConstants. Width and height are computed from the
 * edges when read. Equality and hashing cover all eight fields, and toString chooses the shortest
 * form that still describes the radii.
 */
package app.geometry

import app.codec.SessionFormatter
import app.compose3.HashUtils
import kotlin.jvm.internal.n_2
import app.flow2.a0_2

internal class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftRadius: Long,
    val topRightRadius: Long,
    val bottomRightRadius: Long,
    val bottomLeftRadius: Long,
) {
    internal companion object {
        init {
            // Corner radius of the zero rectangle; the value is not stored
            val zero = GeometryConstants.zeroIndex
            n_2.a(GeometryConstants.getX(zero), GeometryConstants.getY(zero))
        }
    }

    /**
     * Computed on every read: top=5 and bottom=20 give 15, and an inverted rectangle gives a
     * negative value.
     */
    val height: Float get() = bottom - top
    val width: Float get() = right - left

    /**
     * Edges are compared with Float.compareTo, so NaN edges match each other while 0.0 and -0.0 do
     * not; radii are compared as raw packed bits.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is RoundRect) return false

        val otherRect = other as RoundRect

        return left.compareTo(otherRect.left) == 0 && top.compareTo(otherRect.top) == 0
        && right.compareTo(otherRect.right) == 0 && bottom.compareTo(otherRect.bottom) == 0
        && topLeftRadius == otherRect.topLeftRadius && topRightRadius == otherRect.topRightRadius
        && bottomRightRadius == otherRect.bottomRightRadius && bottomLeftRadius == otherRect.bottomLeftRadius
    }

    /**
     * Folds the fields in declaration order. The hash of left times 31 seeds the chain, each later
     * field passes through HashUtils with the running value and 31, and the hash of
     * bottomLeftRadius is added last without scaling.
     */
    override fun hashCode(): Int {
        val leftHash = left.hashCode() * 31
        val topHash = HashUtils.hashFloat(top, leftHash, 31)
        val rightHash = HashUtils.hashFloat(right, topHash, 31)
        val bottomHash = HashUtils.hashFloat(bottom, rightHash, 31)
        val topLeftHash = HashUtils.hashLong(topLeftRadius, bottomHash, 31)
        val topRightHash = HashUtils.hashLong(topRightRadius, topLeftHash, 31)
        val bottomRightHash = HashUtils.hashLong(bottomRightRadius, topRightHash, 31)
        return bottomLeftRadius.hashCode() + bottomRightHash
    }

    override fun toString(): String {
        val rectString = a0_2.j0(left) + ", " + a0_2.j0(top) + ", " + a0_2.j0(right) + ", " + a0_2.j0(bottom)

        // When all four corners share one packed radius, a compact form is printed; any difference
        // falls through to listing each corner with toCornerRadiusString.
        return if(topLeftRadius == topRightRadius && topRightRadius == bottomRightRadius && bottomRightRadius == bottomLeftRadius) {
            // Equal x and y print a single radius value; otherwise x and y are printed separately.
            if(GeometryConstants.getX(topLeftRadius) == GeometryConstants.getY(topLeftRadius)) {
                SessionFormatter.start("RoundRect(rect=", rectString, ", radius=")
                    .append(a0_2.j0(GeometryConstants.getX(topLeftRadius)))
                    .append(')')
                    .toString()
            } else {
                SessionFormatter.start("RoundRect(rect=", rectString, ", x=")
                    .append(a0_2.j0(GeometryConstants.getX(topLeftRadius)))
                    .append(", y=")
                    .append(a0_2.j0(GeometryConstants.getY(topLeftRadius)))
                    .append(')')
                    .toString()
            }
        } else SessionFormatter.start("RoundRect(rect=", rectString, ", topLeft=")
            .append(GeometryConstants.toCornerRadiusString(topLeftRadius))
            .append(", topRight=")
            .append(GeometryConstants.toCornerRadiusString(topRightRadius))
            .append(", bottomRight=")
            .append(GeometryConstants.toCornerRadiusString(bottomRightRadius))
            .append(", bottomLeft=")
            .append(GeometryConstants.toCornerRadiusString(bottomLeftRadius))
            .append(')')
            .toString()
    }
}
