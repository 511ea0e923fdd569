package app.participants

import androidx.compose.runtime.MutableState

/**
 * Calls c(null) on externalLinkState, then sets the flag that lets the next received link open.
 */
internal class OpenFlagResetLambda(private val openFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        MyProfileScreen.Companion.getMyProfileViewModel().externalLinkState.c(null)
        openFlag.value = true
    }
}
