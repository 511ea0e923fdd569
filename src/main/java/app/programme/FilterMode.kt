package app.programme

/**
 * Which sessions the programme request asks for (written from its callers): ALL sends no
 * filter, UPCOMING and PAST force the filter to "true" and "false".
 */
enum class FilterMode {
    ALL,
    UPCOMING,
    PAST
}
