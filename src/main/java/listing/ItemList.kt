package listing

/**
 * A list the meeting request flow's host hands down to its screens (written from its callers:
 * MeetingRequestContent, MeetingNavGraphBuilder and MeetingRequestScreen pass it on, and the location
 * section's sheet callback, which is not in the build, would read it); the items it holds.
 */
class ItemList(val items: List<Any> = emptyList())
