package com.brabevel.core.management.models

/**
 * A problem the data manager met while processing a site's data.
 */
class ErrorMessage(val message: String)
