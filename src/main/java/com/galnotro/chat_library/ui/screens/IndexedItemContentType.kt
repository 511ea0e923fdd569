/*
 * Gives null as the content type for every index, though an out-of-range index still throws.
 */
package com.galnotro.chat_library.ui.screens

import kotlin.jvm.functions.Function1

class IndexedItemContentType<T>(private val items: List<T>): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
