/*
 * Holds one document record's fields; only id is required, flags default false, others null.
 */
package com.galnotro.models_library

data class Document(
    val id: Int,
    val title: String? = null,
    val extension: String? = null,
    val url: String? = null,
    val is_top: Boolean = false,
    val is_chinese: Boolean = false,
    val category: String? = null,
    val type: String? = null,
)
