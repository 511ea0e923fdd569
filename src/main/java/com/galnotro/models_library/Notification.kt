/*
 * Models a notification known by its id, with every other detail held in a mutable property set
 * after construction. The nested enums classify the target and the action, and Resource holds the
 * target's id, names, images and optional from/to venues.
 */
package com.galnotro.models_library

class Notification(val id: String) {

    enum class ResourceType {
        Point,
        User,
        Community,
        Session,
        Bilateral,
        Event,
        Engagement,
        SessionList,
        Transfer,
    }

    enum class ActionType {
        Comment,
        Reaction,
        Mention,
        Manager,
        Featured,
        AddedToGroup,
        RequestedAccessToGroup,
        Like,
        Follow
    }

    class Resource(
            val id: String,
            val englishName: String? = null,
            val thumbnailUrl: String? = null,
            val photoUrl: String? = null,
            val from: Session.Venue? = null,
            val to: Session.Venue? = null)

    var from: Member? = null
    var to: Member? = null
    var seen: Boolean = false
    var aggregators: List<Member>? = null
    var source: String? = null
    var resource: Resource? = null
    var resourceType: ResourceType? = null
    var text: String? = null
    /**
     * This is a plain String, so it is not limited to the ActionType constants.
     */
    var actionType: String? = null
    var creationDate: String? = null
    var acknowledged: Boolean = false
    var actions: Array<String>? = null
}
