package listing

/**
 * A list the meeting request flow's host hands down to its screens (written from its callers:
 * MeetingRequestContent, MeetingNavGraphBuilder and MeetingRequestScreen only pass it on; the location
 * section's sheet callback that would read it is not in the build, so no member is called).
 */
class ItemList
