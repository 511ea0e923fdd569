/*
 * A one-argument function with three behaviours, chosen by the constructor used. Mode 0 places
 * each non-null placeable aligned within a left by right space. Mode 1 records item keys for the
 * indices an interval shares with the range from left to right. Mode 2 places two optional
 * placeables at x 0 and fixed y positions. The fields left, right, items and owner change meaning
 * per mode, and invoke routes modes 0 and 2 to draw.
 */
package app.compose3

import kotlin.jvm.internal.Lambda

class DrawLambda : Lambda<Any?>, Function1<Any?, Any?> {
    val mode: Int
    val left: Int
    val right: Int
    val items: Any?
    val owner: Any?

    constructor(left: Int, right: Int, keyMap: q.t_2, keyIndexMap: b0.w0_2) : super(1) {
        mode = 1
        this.left = left
        this.right = right
        items = keyMap
        owner = keyIndexMap
    }

    /**
     * For mode 2, left and right hold the y positions of top and bottom.
     */
    constructor(top: s1.b1_2?, topY: Int, bottom: s1.b1_2?, bottomY: Int) : super(1) {
        mode = 2
        items = top
        left = topY
        owner = bottom
        right = bottomY
    }

    constructor(placeables: Array<s1.b1_2?>, layout: s.o_2, width: Int, height: Int) : super(1) {
        mode = 0
        items = placeables
        owner = layout
        left = width
        right = height
    }

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                draw(value as s1.a1_2)
                return Unit
            }
            1 -> {
                val interval = value as b0.e_2
                val keyFactory = (interval.c as b0.s_2).key
                val startIndex = interval.a
                // Indices are clipped to both ranges: for left 3, right 10 and an interval
                // starting at 5 with b equal to 4, lastIndex is 8 and keys are written for 5
                // through 8; with no overlap nothing is written.
                var index = Math.max(left, startIndex)
                val lastIndex = interval.b + startIndex - 1
                val end = Math.min(right, lastIndex)
                if (index <= end) {
                    while (true) {
                        // Fall back to an index-based key when the interval has none
                        val itemKey: Any = keyFactory?.invoke(index - startIndex) ?: b0.c_2(index)
                        val keyMap = items as q.t_2
                        var slot = keyMap.c(itemKey)
                        // A negative result from c is turned into a slot by bitwise inversion, so
                        // the key and index are written at a slot in either case.
                        if (slot < 0) {
                            slot = slot.inv()
                        }
                        keyMap.b[slot] = itemKey
                        keyMap.c[slot] = index
                        val keyIndexMap = owner as b0.w0_2
                        // The position in keyIndexMap.b is offset by its c field, so index must
                        // not be below c.
                        keyIndexMap.b[index - keyIndexMap.c] = itemKey
                        if (index == end) {
                            return Unit
                        }
                        index++
                    }
                }
                return Unit
            }
            else -> {
                draw(value as s1.a1_2)
                return Unit
            }
        }
    }

    fun draw(scope: s1.a1_2) {
        when (mode) {
            0 -> {
                val placeables = items as Array<s1.b1_2?>
                val layout = owner as s.o_2
                // Each placeable's offset is computed from layout.a.b with left and right as the
                // available space and a left-to-right direction.
                for (placeable in placeables) {
                    if (placeable != null) {
                        val alignment = layout.a.b
                        val size = yg.b_2.c(placeable.a, placeable.b)
                        val space = yg.b_2.c(left, right)
                        val offset = (alignment as z0.i_2).a(size, space, n2.l_2.Ltr)
                        // The packed offset holds x in the high and y in the low 32 bits
                        s1.a1_2.c(placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), 0.0f)
                    }
                }
                return
            }
            else -> {
                // Either placeable may be null and is then skipped; both are placed at x 0.
                val top = items as s1.b1_2?
                top?.let {
                    s1.a1_2.c(it, 0, left, 0.0f)
                }
                val bottom = owner as s1.b1_2?
                bottom?.let {
                    s1.a1_2.c(it, 0, right, 0.0f)
                }
                return
            }
        }
    }
}
