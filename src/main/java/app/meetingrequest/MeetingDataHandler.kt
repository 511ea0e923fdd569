/*
 * Applies a room picked in the picker. The room and its name are written to two shared
 * Ref.ObjectRef boxes, two screen states and the shared view model, and then navController.q is
 * called. The refs are shared with whoever created this handler, so the writes are seen there
 * after the call.
 */
package app.meetingrequest

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Stores a chosen room in the screen state and the view model, then leaves the picker.
internal class MeetingDataHandler(
    private val kind: Int,
    private val roomState: m0.g1_2<RoomOption?>,
    private val roomNameState: m0.g1_2<String?>,
    private val navController: c7.f0_2,
    private val selectedRoom: Ref.ObjectRef<RoomOption?>,
    private val selectedRoomName: Ref.ObjectRef<String?>,
) : Lambda<Unit>(1), (RoomSelection?) -> Unit {
    /**
     * Either branch runs the same steps, so the result does not depend on kind. A null selection
     * leaves every state and ref unchanged, but q is still called.
     */
    fun applySelection(selection: RoomSelection?) {
        when (kind) {
            0 -> {
                if (selection != null) {
                    selectedRoom.element = selection.room
                    selectedRoomName.element = selection.roomName
                    roomState.value = selection.room
                    roomNameState.value = selection.roomName
                    // This throws UninitializedPropertyAccessException when the shared view model
                    // is unset. At that point the refs and states are already updated, and q is
                    // not reached.
                    val viewModel =
                            MeetingRequestComponents.createMeetingRequestViewModel
                                    ?: throw UninitializedPropertyAccessException(
                                            "lateinit property createMeetingRequestViewModel has not been initialized"
                                    )
                    viewModel.selectRoom(selection)
                }
                navController.q()
            }
            else -> {
                if (selection != null) {
                    selectedRoom.element = selection.room
                    selectedRoomName.element = selection.roomName
                    roomState.value = selection.room
                    roomNameState.value = selection.roomName
                    val viewModel =
                            MeetingRequestComponents.createMeetingRequestViewModel
                                    ?: throw UninitializedPropertyAccessException(
                                            "lateinit property createMeetingRequestViewModel has not been initialized"
                                    )
                    viewModel.selectRoom(selection)
                }
                navController.q()
            }
        }
    }

    /**
     * invoke sends every kind to applySelection, so it adds nothing beyond that dispatch.
     */
    override fun invoke(selection: RoomSelection?) {
        when (kind) {
            0 -> applySelection(selection)
            else -> applySelection(selection)
        }
    }
}
