/*
 * Wraps an optional list of Topic insight areas, null when absent.
 */
package com.galnotro.models_library

data class Engagements(val insight_areas: List<Topic>? = null)
