/*
 * Maps a value to a string in one of two ways, chosen by kind, and keeps one shared instance of
 * each.
 */
package app.calendar2

import kotlin.jvm.internal.Lambda

class EntryFormatter(val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> it!!.toString()
            else -> {
                // Builds "key=value" from a map entry, so ("a", "b") gives "a=b" and a null key
                // gives "null=b".
                val entry = it as Map.Entry<*, *>
                "${entry.key as String?}=${entry.value as String?}"
            }
        }
    }
    companion object {
        val toStringFormatter = EntryFormatter(0)
        val entryFormatter = EntryFormatter(1)
    }
}
