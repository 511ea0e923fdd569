/*
 * Ignores its key and always returns null, whichever instance is used.
 */
package app.lambdas2

class NullSupplier(key: Int) : () -> Any? {
    override fun invoke(): Any? = null

    companion object {
        val NONE = NullSupplier(0)
        val NULL_VALUE = NullSupplier(1)
    }
}
