/*
 * Zero-argument supplier that always returns null, for use where a function value is required.
 */
package app.functions

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
