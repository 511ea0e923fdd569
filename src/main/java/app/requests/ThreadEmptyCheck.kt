/*
 * With kind 0, reports whether owner.threadList.items() is null or empty; other kinds return
 * owner.checked, which may be null.
 */
package app.requests

class ThreadEmptyCheck(val owner: MessageGapRequest, val kind: Int) : () -> Boolean? {
    override fun invoke(): Boolean? {
        if (this.kind == 0) {
            val collection = owner.threadList.items()
            return collection == null || collection.isEmpty()
        }
        return owner.checked
    }
}
