/*
 * Composable search content with two layouts, chosen by which secondary constructor built it: mode
 * 0 shows matching members and mode 1 shows a co-chairs sheet. Both modes keep only items whose
 * full name contains the query text, ignoring case. The matches go to a LazyColumn whose items
 * come from ChannelEventListener or MemberListContent. Most fields are typed Any or State<*>, so
 * each branch casts them back to what its constructor passed.
 */
package app.meetingrequest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.ListBackground
import app.memberlist.ChannelEventListener
import app.events.screens.MemberListContent
import app.theme.appColors
import app.theme.appTypography
import com.bumptech.glide.V
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member
import com.galnotro.models_library.Participant

/**
 * In mode 0, id holds the LazyListState and onSelect holds the map. In mode 1, these slots hold
 * the caller's id and onSelect.
 */
internal class ParticipantSearchContent private constructor(
    private val mode: Int,
    private val query: MutableState<String>,
    private val state: State<*>,
    private val id: Any,
    private val onSelect: Any,
    private val callback: Any,
) {
    // Co-chairs sheet: title, search field and the matching participants.
    constructor(
        query: MutableState<String>,
        participants: MutableState<RepositoryDataState<*>?>,
        id: Any,
        onSelect: Any,
        callback: (Any?) -> Unit,
    ) : this(1, query, participants, id, onSelect, callback)

    // Member search: the matching members of a non-empty list.
    constructor(
        members: State<List<Member>?>,
        query: MutableState<String>,
        listState: LazyListState,
        map: HashMap<String?, Any?>,
        callback: Any,
    ) : this(0, query, members, listState, map, callback)

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // An empty member list becomes null through takeIf, so nothing is drawn. An empty
                // query matches every member with a name, because every string contains the empty
                // string.
                @Suppress("UNCHECKED_CAST")
                val otherList = state.value as List<Member>?
                val list = otherList?.takeIf { it.isNotEmpty() }?.filter {
                    // Both the name and the query are lowercased, and a null name never matches.
                    it.fullName?.lowercase()?.contains(query.value.lowercase()) == true
                }
                // The column is drawn whenever the filtered list is non-null, even when no member
                // matched.
                list?.let {
                    // The cast of id holds only for the member-search constructor, which stores
                    // its LazyListState there.
                    LazyColumn(
                        modifier = Modifier.background(ListBackground).padding(top = 12.dp),
                        state = id as LazyListState,
                        content = ChannelEventListener(it, onSelect, callback, 11),
                    )
                }
            }
            else -> {
                Text(
                    text = stringResource(R.string.cochairs),
                    color = appColors().textPrimary,
                    style = appTypography().heading,
                )
                // Receives the current query and a placeholder string. Its lambda writes each new
                // value back into query, which recomposes this content and reruns the filter
                // below.
                V(query.value, stringResource(R.string.search_participants)) { query.value = it }
                // A null state or null data leaves the list null and skips the column. Unlike mode
                // 0, an empty participant list still draws an empty column.
                @Suppress("UNCHECKED_CAST")
                val otherList =
                    (state.value as RepositoryDataState<*>?)?.data as List<Participant>?
                val list = otherList?.filter {
                    // Example: the query "ANN" matches "Joanne Smith", because both sides are
                    // lowercased before comparing.
                    it.fullName?.lowercase()?.contains(query.value.lowercase()) == true
                }
                if (list != null) {
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = MemberListContent(list, id, onSelect, callback, 0),
                    )
                }
            }
        }
    }
}
