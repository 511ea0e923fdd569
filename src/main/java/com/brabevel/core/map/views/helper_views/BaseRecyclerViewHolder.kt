package com.brabevel.core.map.views.helper_views

/**
 * The cast is unchecked because type arguments are erased, so it never fails here.
 */
fun BaseRecyclerViewHolder<*>.any(): BaseRecyclerViewHolder<Any> {
    return this as BaseRecyclerViewHolder<Any>
}
