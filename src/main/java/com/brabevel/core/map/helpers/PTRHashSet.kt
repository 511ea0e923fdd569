/*
 * Holds a set whose add, remove, clear and forEach each run under one shared lock, so these calls
 * never overlap one another.
 */
package com.brabevel.core.map.helpers

import java.util.Collections
import java.util.HashSet

/**
 * Thread safe HashSet implementation
 */
internal class PTRHashSet<E>() {

    var map: Set<E> = Collections.synchronizedSet(HashSet<E>())

    val lock = Any()

    fun add(e: E) {
        synchronized(lock) {
            // Swaps in a new set containing e; re-adding an element already present leaves the
            // contents unchanged.
            map = map + e
        }
    }

    fun clear() {
        synchronized(lock) {
            map = Collections.synchronizedSet(HashSet<E>())
        }
    }

    fun forEach(operator : (E) -> Unit) {
        synchronized(lock) {
            map.forEach(operator)
        }
    }

    fun remove(e: E) {
        synchronized(lock) {
            map = map - e
        }
    }
}
