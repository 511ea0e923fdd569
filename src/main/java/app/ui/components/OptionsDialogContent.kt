/*
 * Captures the texts, five icon lambdas, elevation, item array, selection, tag, colors, callback
 * and three flag words for ShowPopupMenu, and calls it again with them when invoked.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar2.ShowPopupMenu
import app.ui.menu.DropdownScope

/**
 * Restart lambda that re-invokes [ShowPopupMenu] with the captured arguments.
 */
internal class OptionsDialogContent(
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val dismissText: String,
    private val subtitle: String,
    private val leadingIcon: (Composer, Int) -> Unit,
    private val trailingIcon: (Composer, Int) -> Unit,
    private val supportingIcon: (Composer, Int) -> Unit,
    private val actionIcon: (Composer, Int) -> Unit,
    private val badgeIcon: (Composer, Int) -> Unit,
    private val elevation: Float,
    private val options: Array<(DropdownScope, Composer, Int) -> Unit>,
    private val selectedIndex: Int?,
    private val tag: String,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val onResult: () -> Unit,
    private val changedFlags: Int,
    private val extraFlags: Int,
    private val moreFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * options.copyOf() hands ShowPopupMenu a new shallow array on each call, so writes to that
     * array do not reach the captured one. changedFlags gets 1 ORed in, extraFlags only goes
     * through updateChangedFlags, and moreFlags passes unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ShowPopupMenu(
            title,
            message,
            confirmText,
            dismissText,
            subtitle,
            leadingIcon,
            trailingIcon,
            supportingIcon,
            actionIcon,
            badgeIcon,
            elevation,
            options.copyOf(),
            selectedIndex,
            tag,
            primaryColor,
            secondaryColor,
            onResult,
            p1,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(extraFlags),
            moreFlags
        )
    }
}
