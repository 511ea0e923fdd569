package app.members

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.galnotro.models_library.Member

/**
 * Whether the id of the first member equals the key of the first visible list item.
 */
class IsMemberSelected(
    private val listState: LazyListState,
    private val members: State<List<Member>?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val firstMember = members.value?.firstOrNull()
        // A key that is not a String counts as no selection.
        val selectedId = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.key as? String
        // This is false for an empty or null member list, no visible items, or a null id on either
        // side.
        return firstMember?.id?.equals(selectedId) == true
    }
}
