package app.participants

import androidx.compose.runtime.MutableState

/**
 * Asks for the help centre's signed-in link (the profile view model's updateFlow; its lookup ignores
 * the value), then sets the flag that lets the next received link open.
 */
internal class OpenFlagResetLambda(private val openFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        MyProfileScreen.getMyProfileViewModel().updateFlow.request(null)
        openFlag.value = true
    }
}
