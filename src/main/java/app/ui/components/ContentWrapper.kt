/*
 * Holds the arguments for JsonUtils.renderContent and calls it again with them each time it is
 * invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import net.JsonUtils

/**
 * Restart lambda that re-invokes [JsonUtils.renderContent] with the captured arguments.
 */
internal class ContentWrapper(
    kind: Int,
    private val success: String,
    private val message: String,
    private val errorMessage: Modifier,
    private val state: () -> Unit,
    private val viewModel: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    private val kind: Int = kind

    /**
     * kind is forwarded as the first argument; viewModel is ORed with 1 and passed through
     * updateChangedFlags, while changedFlags goes through as is.
     */
    override fun invoke(p1: Composer, p2: Int) {
        JsonUtils.renderContent(
            kind,
            success,
            message,
            errorMessage,
            state,
            p1,
            updateChangedFlags(viewModel or 1),
            changedFlags
        )
    }
}
