/*
 * Holds a response body's dates, each kept as an unparsed string.
 */
package com.galnotro.models_library

data class AgendaDatesResponse(val dates: List<String>)
