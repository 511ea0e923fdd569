/*
 * Supplies null for variant 0 and RegionListListener.DEFAULT for any other variant, with one
 * shared instance for each case.
 */
package app.pipeline

class NullOrDefaultSupplier(private val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.variant) {
            0 -> null
            else -> RegionListListener.DEFAULT
        }
    }

    companion object {
        @JvmField
        val NULL_SUPPLIER = NullOrDefaultSupplier(0)

        @JvmField
        val DEFAULT_SUPPLIER = NullOrDefaultSupplier(1)
    }
}
