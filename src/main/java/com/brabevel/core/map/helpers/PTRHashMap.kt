/*
 * Key-value map guarded by a single lock, where each write replaces the map with a new copy
 * instead of changing it in place.
 */
package com.brabevel.core.map.helpers

import java.util.Collections

class PTRHashMap<K, V> {
    var map: Map<K, V> = Collections.synchronizedMap(hashMapOf<K, V>())
    val lock = Any()

    /**
     * Holds the lock for the whole walk, so writers wait until every entry has been visited.
     */
    fun forEach(operator: (K, V) -> Unit) {
        synchronized(lock) {
            map.forEach {
                operator(it.key, it.value)
            }
        }
    }

    fun get(key: K): V? {
        synchronized(lock) {
            return map[key]
        }
    }

    fun put(key: K, value: V) {
        synchronized(lock) {
            // plus builds a new map, so anyone still holding the old reference sees an unchanged
            // snapshot.
            map = map + Pair(key, value)
        }
    }

    fun remove(key: K) {
        synchronized(lock) {
            map = map - key
        }
    }

    fun clear() {
        synchronized(lock) {
            map = Collections.synchronizedMap(hashMapOf())
        }
    }
}
