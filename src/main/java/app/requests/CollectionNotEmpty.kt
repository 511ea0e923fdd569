/*
 * Tells whether items has elements; with kind 0 a null items throws, while other kinds count null
 * as empty.
 */
package app.requests

class CollectionNotEmpty(val kind: Int, val items: Collection<*>?) : () -> Boolean {
    override fun invoke(): Boolean {
        if (this.kind == 0) {
            return !this.items!!.isEmpty()
        }
        val collection2 = this.items
        return !(collection2 == null || collection2.isEmpty())
    }
}
