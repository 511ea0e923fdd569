package session

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the livestream is shown in picture-in-picture, shared between SessionStreamActivity,
 * which learns it from the system, and the stream screen, which hides its controls then (written
 * from its callers).
 */
class PictureInPictureHelper private constructor() {
    private val state = MutableStateFlow(false)

    val isInPictureInPicture: StateFlow<Boolean> get() = state

    fun setInPictureInPicture(inPictureInPicture: Boolean) {
        state.value = inPictureInPicture
    }

    companion object {
        val instance = PictureInPictureHelper()
    }
}
