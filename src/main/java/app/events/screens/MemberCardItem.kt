/*
 * Renders one row of a lazy list through ShowPopupMenu, choosing the cast of the item and the
 * click action from the mode fixed in index at construction. Mode 0 reads items as Participant and
 * attaches a ParticipantClickAction. Every other mode reads them as Member and attaches a
 * MemberActionLauncher. The modes differ in which image URL they show, whether they show initials,
 * and which arguments they give the launcher.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.app.actions.EditAction
import app.calendar2.ShowPopupMenu
import app.organization.MemberActionLauncher
import com.galnotro.models_library.Member
import com.galnotro.models_library.Participant

class MemberCardItem(
    private val items: List<Any?>,
    private val navigator: rp.z_2,
    private val scope: EditAction,
    private val onSelect: (Any?) -> Unit,
    private val index: Int
) : (LazyItemScope, Int) -> Unit {

    /**
     * Fixes the mode to 2; here onSelect comes before the edit action, the reverse of the primary
     * constructor's order.
     */
    constructor(
        items: List<Any?>,
        navigator: rp.z_2,
        onSelect: (Any?) -> Unit,
        scope: EditAction
    ) : this(items, navigator, scope, onSelect, 2)

    @Composable
    override fun invoke(thumbnail: LazyItemScope, indexInt: Int) {
        when (index) {
            0 -> {
                val item = items[indexInt] as Participant
                ShowPopupMenu(
                    item.photoUrl,
                    item.fullName,
                    item.positionTitle,
                    item.organizationName,
                    onClick = ParticipantClickAction(
                        this.navigator,
                        this.scope,
                        this.onSelect,
                        item,
                        0
                    )
                )
            }

            1 -> {
                // Mode 1 is the only branch that passes the member's initials to ShowPopupMenu.
                val item = items[indexInt] as Member
                ShowPopupMenu(
                    item.photoUrl,
                    item.fullName,
                    item.positionTitle,
                    item.organizationName,
                    initials = item.initials,
                    onClick = MemberActionLauncher(
                        this.navigator,
                        this.scope,
                        this.onSelect,
                        item,
                        0
                    )
                )
            }

            2 -> {
                // Mode 2 shows thumbnailUrl instead of photoUrl and builds the launcher from a
                // different argument list that has no trailing number.
                val item = items[indexInt] as Member
                ShowPopupMenu(
                    item.thumbnailUrl,
                    item.fullName,
                    item.positionTitle,
                    item.organizationName,
                    onClick = MemberActionLauncher(
                        this.navigator,
                        this.onSelect,
                        item,
                        this.scope
                    )
                )
            }

            else -> {
                // Any mode other than 0, 1 or 2 lands here: it looks like mode 1 without initials,
                // but passes 3 to MemberActionLauncher.
                val item = items[indexInt] as Member
                ShowPopupMenu(
                    item.photoUrl,
                    item.fullName,
                    item.positionTitle,
                    item.organizationName,
                    onClick = MemberActionLauncher(
                        this.navigator,
                        this.scope,
                        this.onSelect,
                        item,
                        3
                    )
                )
            }
        }
    }
}
