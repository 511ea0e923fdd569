/*
 * Turns a key function that takes an index and an item into one that takes only an index, by
 * looking the item up in the list.
 */
package com.galnotro.chat_library.ui.screens

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class IndexedItemKey<T>(private val key: Function2<Int, T, Any>, private val items: List<T>): Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
