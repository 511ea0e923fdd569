/*
 * Set whose size and membership come from the keys of a persistent hash map, and whose iteration
 * starts from head and walks through that map.
 */
package app.collections

import app.chains.TrieNode
import app.maps.PersistentHashMap
import app.sets.PersistentSet

class PersistentHashSet(
    val head: Any?,
    val tail: Any?,
    val map: PersistentHashMap
) : AbstractSet<Any?>(), PersistentSet<Any?> {
    override val size: Int
        get() = map.size

    override operator fun contains(element: Any?): Boolean =
        map.containsKey(element)

    override fun iterator(): Iterator<Any?> = PersistentHashSetIterator(head, map)

    companion object {
        val EMPTY = PersistentHashSet(TrieNode.EMPTY, TrieNode.EMPTY, PersistentHashMap.EMPTY)
    }
}
