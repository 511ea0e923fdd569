/*
 * Kind 0 yields owner.compute(); any other kind yields the owner itself.
 */
package app.lazy

class ValueSupplier (private val owner: ValueOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> owner.compute()
        else -> owner
    }
}
