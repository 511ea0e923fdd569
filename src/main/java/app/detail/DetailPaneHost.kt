/*
 * Holds the arguments for one PollStatus.showDetailPane call so that the call can be repeated
 * later through an invoke that takes no parameters.
 */
package app.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalDate

/**
 * Re-invokes [PollStatus.showDetailPane] with the arguments it captured.
 */
internal class DetailPaneHost(
    private val modifier: Modifier,
    private val title: String,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val enabled: Boolean,
    private val subtitle: String,
    private val description: String,
    private val onToggle: Function2<Any?, Any?, Unit>,
    private val onDismiss: Function2<Any?, Any?, Unit>,
    private val onClick: () -> Unit,
    private val onHeaderClick: () -> Unit,
    private val label: String,
    private val onExpand: () -> Unit,
    private val onLongClick: () -> Unit,
    private val content: @Composable BoxScope.() -> Unit,
    private val flags: Int,
    private val sizeA: Int,
    private val sizeB: Int,
) {
    /**
     * Every invocation reads the same captured fields, so each repeat passes identical values.
     */
    @Composable
    operator fun invoke() {
        // The fifteen forwarded values follow constructor order; showDetailPane takes them
        // positionally, so both lists must change together.
        PollStatus.showDetailPane(
            modifier,
            title,
            startDate,
            endDate,
            enabled,
            subtitle,
            description,
            onToggle,
            onDismiss,
            onClick,
            onHeaderClick,
            label,
            onExpand,
            onLongClick,
            content,
        )
    }
}
