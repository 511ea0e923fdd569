/*
 * Adds a block of member or participant rows to a lazy list, choosing the layout by kind;
 * MemberCardItem in the matching mode supplies each row's content. Kinds 0 and 1 give no item keys
 * and take content types from ListItemMapper. Kind 2 and the default use IndexedItemMapper for
 * both keys and content types. The secondary constructor selects kind 2, and any kind above 2 or
 * below 0 falls to the default, which renders MemberCardItem mode 3.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import app.app.actions.EditAction
import app.common.IndexedItemMapper
import app.members.MemberKeyLambdas
import app.organization.NoOpCallback

class MemberListContent(
    private val items: List<Any?>,
    private val scope: rp.z_2,
    private val action: EditAction,
    private val onSelect: (Any?) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {

    constructor(
        items: List<Any?>,
        scope: rp.z_2,
        onSelect: (Any?) -> Unit,
        action: EditAction
    ) : this(items, scope, action, onSelect, 2)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            // A null key makes the lazy list key rows by position, so a row's state follows its
            // index, not the item, when the list changes.
            0 -> scope.items(
                this.items.size,
                null,
                ListItemMapper(0, this.items, BackgroundSwitchMapHolder.participantContentType),
                // Composable lambda key of the list item content
                u0.d_2(
                    -632812321,
                    MemberCardItem(this.items, this.scope, this.action, this.onSelect, 0),
                    true
                )
            )

            1 -> scope.items(
                this.items.size,
                null,
                ListItemMapper(21, this.items, NoOpCallback.memberContentType),
                u0.d_2(
                    -632812321,
                    MemberCardItem(this.items, this.scope, this.action, this.onSelect, 1),
                    true
                )
            )

            // The row content uses MemberCardItem's four-argument constructor, which fixes its
            // mode to 2 to match this kind.
            2 -> scope.items(
                this.items.size,
                IndexedItemMapper(4, this.items, MemberKeyLambdas.thumbnailMemberKey),
                IndexedItemMapper(5, this.items, MemberKeyLambdas.thumbnailMemberContentType),
                u0.d_2(
                    -632812321,
                    MemberCardItem(this.items, this.scope, this.onSelect, this.action),
                    true
                )
            )

            else -> scope.items(
                this.items.size,
                IndexedItemMapper(6, this.items, MemberKeyLambdas.memberKey),
                IndexedItemMapper(7, this.items, MemberKeyLambdas.memberContentType),
                u0.d_2(
                    -632812321,
                    MemberCardItem(this.items, this.scope, this.action, this.onSelect, 3),
                    true
                )
            )
        }
    }
}
