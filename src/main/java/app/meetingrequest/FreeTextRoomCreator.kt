package app.meetingrequest

import com.galnotro.models_library.BilateralRoom
import kotlin.jvm.internal.Lambda

// Passes a free-text room built from the typed text to the callback.
internal class FreeTextRoomCreator(
    private val onRoomCreated: (BilateralRoom) -> Unit,
    private val state: androidx.compose.runtime.MutableState<String>,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Reads state.value when pressed, so the latest text is used. Empty text still produces a
     * free-text room.
     */
    override fun invoke() {
        val room =
                BilateralRoom(
                        BilateralRoom.ROOM_ID_FREE_TEXT,
                        state.value,
                )
        onRoomCreated.invoke(room)
    }
}
