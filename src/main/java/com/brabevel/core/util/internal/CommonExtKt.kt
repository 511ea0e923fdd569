@file:JvmName("CommonExtKt")

package com.brabevel.core.util.internal

/**
 * Returns the receiver if non-null, else runs the block and returns its result.
 */
internal infix fun <R> R?.orElse(block: () -> R) = this ?: block()
