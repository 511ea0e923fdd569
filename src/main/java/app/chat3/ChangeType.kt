package app.chat3

/**
 * What changed in the conversation's message lists; ChatViewModel.notifyChange emits an event
 * for CHANGE_MESSAGE, ADD_PENDING_MESSAGE and ADD_MESSAGE only.
 */
enum class ChangeType {
    CHANGE_MESSAGE,
    ADD_MESSAGE,
    ADD_PREVIOUS_MESSAGE,
    ADD_PENDING_MESSAGE,
    UPDATE_PENDING_MESSAGE,
    DELETE_PENDING_MESSAGE,
}
