/*
 * Wraps an optional list of articles; data stays null when absent.
 */
package com.galnotro.models_library

data class Articles(val data: List<Article>? = null)
