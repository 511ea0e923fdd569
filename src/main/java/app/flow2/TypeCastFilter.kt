package app.flow2

import kotlin.jvm.internal.Lambda

/**
 * Mode 0 keeps only rp.v_2 elements and any other mode keeps only rp.t0_2; anything else maps to
 * null.
 */
class TypeCastFilter(@JvmField val mode: Int) : Lambda<Any?>(1), Function1<yo.g_2, Any?> {
    companion object {
        @JvmField val firstFilter = TypeCastFilter(0)
        @JvmField val secondFilter = TypeCastFilter(1)
    }

    // Narrows a context element to the requested element type, or null when it is of another type
    override fun invoke(element: yo.g_2): Any? = when (mode) {
        0 -> element as? rp.v_2
        else -> element as? rp.t0_2
    }
}
