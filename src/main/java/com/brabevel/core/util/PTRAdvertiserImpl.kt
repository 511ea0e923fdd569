/*
 * Keeps a set of listeners of type T and runs a caller-supplied AdvertiseFunction on each one.
 * Every read and replacement of the set happens under `lock`. Adding or removing a listener builds
 * a new set, so a listener added twice is held once.
 */
package com.brabevel.core.util

import com.brabevel.core.management.interfaces.Advertiser
import java.util.Collections
import java.util.HashSet

/**
 * Basic implementation of the Advertiser interface
 */
open class PTRAdvertiserImpl< T: Any > : Advertiser< T > {

    // guards the advertisement
    val lock = Any()

    var listeners: Set<T> = Collections.synchronizedSet(HashSet<T>())

    override fun addListener(listener: T) {
        synchronized(lock) {
            listeners = listeners.plus(listener)
        }
    }

    /**
     * The lock is held for every callback. A listener that adds or removes listeners from inside
     * the callback re-enters the lock on the same thread and replaces the set. The loop keeps
     * walking the old set, so the change shows on the next advertise.
     */
    fun advertise(advertiserFunction: AdvertiseFunction<T>) {
        synchronized(lock) {
            // iterates over the listeners and advertises something
            for (listener in listeners) {
                advertiserFunction.advertise(listener)
            }
        }
    }

    fun isListenersEmpty(): Boolean {
        synchronized(lock) {
            return listeners.isEmpty()
        }
    }

    override fun removeListener(listener: T) {
        synchronized(lock) {
            listeners = listeners.minus(listener)
        }
    }

    fun removeAllListeners(){
        synchronized(lock) {
            listeners = emptySet()
        }
    }
}
