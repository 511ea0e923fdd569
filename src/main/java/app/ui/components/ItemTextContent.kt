/*
 * Captures every argument of ExtendedFloatingButton and calls it again with them when invoked, so
 * the composable can be restarted with its last inputs.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Restart lambda that re-invokes [ExtendedFloatingButton] with the captured arguments.
 */
internal class ItemTextContent(
    private val startColor: Modifier,
    private val startTime: String,
    private val content: ClearEvent,
    private val errorState: Float,
    private val viewModel: MutableState<Boolean>,
    private val onNoClick: Boolean,
    private val CrowdinSDK: Long,
    private val errorMessage: TextStyle,
    private val success: Long,
    private val value: Int,
    private val errorText: () -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int,
) : (Composer, Int) -> Unit {
    /**
     * The three flag words are handled differently: the first is ORed with 1 and passed through
     * updateChangedFlags, the second goes through updateChangedFlags unchanged, and the third is
     * passed raw.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ExtendedFloatingButton(
            startColor,
            startTime,
            content,
            errorState,
            viewModel,
            onNoClick,
            CrowdinSDK,
            errorMessage,
            success,
            value,
            errorText,
            p1,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            changedFlags3
        )
    }
}
