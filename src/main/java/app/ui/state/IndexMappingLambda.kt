/*
 * Maps one argument through a supplier that is re-read on every call. Mode 0 scans the
 * ItemProvider for the first key equal to the argument and returns its index, or -1. Mode 1 copies
 * the supplied PackedOffset's packed value into a new PackedOffset. Other modes return the
 * supplied value and ignore the argument.
 */
package app.ui.state

import geometry.PackedOffset

/**
 * Однопараметрическая лямбда над поставщиком `ownerValues`: индекс ключа (или -1),
 * копия смещения или просто значение поставщика.
 */
class IndexMappingLambda(
    @JvmField val mode: Int,
    @JvmField val ownerValues: () -> Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> {
                val values = ownerValues.invoke() as ItemProvider
                var found = -1
                for (i in 0 until values.itemCount()) {
                    if (values.keyAt(i) == p1) {
                        found = i
                        break
                    }
                }
                found
            }
            1 -> {
                PackedOffset((ownerValues.invoke() as PackedOffset).packedValue)
            }
            else -> {
                ownerValues.invoke()
            }
        }
}
