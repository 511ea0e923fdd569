/*
 * Keeps the inputs of JsonUtils.GradientListItem and replays them through the given Composer when
 * invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import net.JsonUtils

/**
 * Restart lambda that re-invokes [JsonUtils.GradientListItem] with the captured arguments.
 */
internal class ListItemContent(
    private val modifier: Modifier,
    private val text: String,
    private val startColor: Long,
    private val endColor: Long,
    private val state: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only changedFlags is altered, by ORing in 1 and calling updateChangedFlags; extraFlags and
     * the other fields are passed exactly as captured.
     */
    override fun invoke(composer: Composer, flags: Int) {
        JsonUtils.GradientListItem(
            modifier,
            text,
            startColor,
            endColor,
            state,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            extraFlags
        )
    }
}
