/*
 * Lets callers pass a Kotlin lambda to PTRAdvertiserImpl.advertise by wrapping it in an
 * AdvertiseFunction that hands each listener to the lambda.
 */
@file:JvmName("PTRAdvertiserExtKt")

package com.brabevel.core.util.internal

import com.brabevel.core.util.AdvertiseFunction
import com.brabevel.core.util.PTRAdvertiserImpl

fun <T : Any> PTRAdvertiserImpl<T>.advertise(advertiserFunction: (T) -> Unit) {
    this.advertise(object : AdvertiseFunction<T> {
        override fun advertise(listener: T) {
            advertiserFunction(listener)
        }
    })
}
