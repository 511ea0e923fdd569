/*
 * Mutable collection that delegates to an internal set, so adding a duplicate returns false and
 * leaves size unchanged. The add, remove, removeAll, retainAll and clear calls all change that
 * set; only addAll and removeIf throw UnsupportedOperationException.
 */
package app.lambdas2

import java.util.function.Predicate

class ReadOnlyCollection: MutableCollection<Any?> {
    /**
     * mutableSetOf gives a LinkedHashSet, so iteration follows insertion order.
     */
    val set = mutableSetOf<Any?>()

    override fun add(element: Any?): Boolean {
        return set.add(element)
    }
    override fun addAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
    override fun clear() {
        set.clear()
    }
    override fun contains(element: Any?): Boolean {
        return set.contains(element)
    }
    override fun containsAll(elements: Collection<Any?>): Boolean {
        return set.containsAll(elements)
    }
    override fun isEmpty(): Boolean {
        return set.isEmpty()
    }
    override fun remove(element: Any?): Boolean {
        return set.remove(element)
    }
    override fun removeAll(elements: Collection<Any?>): Boolean {
        return set.removeAll(elements)
    }
    override val size: Int
        get() {
            return set.size
        }
    /**
     * This is the set's own iterator, so calling its remove changes this collection.
     */
    override fun iterator(): MutableIterator<Any?> {
        return set.iterator()
    }
    override fun removeIf(predicate: Predicate<in Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return set.retainAll(elements)
    }
}
