/*
 * Forwards emitted values downstream, first sending an analytics Search event for first-page
 * keyword results that have a known total count.
 */
package app.members

import app.utils.FilterUtils
import com.galnotro.connectivity_library.repositories.MembersQueryResult
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelPage
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.MixpanelSubpage
import kotlinx.coroutines.flow.FlowCollector

class SearchTrackingCollector(private val downstream:FlowCollector<Any?>,private val viewModel:ShortlistViewModel,private val keyword:String?,private val memberType:MemberType):FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a repository data state makes this cast throw, and then nothing is
        // forwarded.
        val repositoryDataState: RepositoryDataState<MembersQueryResult> =value as RepositoryDataState<MembersQueryResult>
        val pageIndex =viewModel.pageIndex
        val count = repositoryDataState.data?.totalCount

        // Tracking runs only on page 0, so loading later pages sends no event; a null keyword or a
        // missing total also skips it.
        if(pageIndex == 0 && count!=null && keyword != null) {

            // The view model's current filters become a map, whose keys are reported as filter
            // types and whose values as filter values.
            val filters = FilterUtils.toFilterMap(viewModel.filters.value as List<*>?, null)

            val event = Mixpanel.createEventBuilder(MixpanelEvent.Search).apply {
                setEntity(viewModel.eventId, null, MixpanelProperty.Value.Event)
                setPage(MixpanelPage.Event)
                // Each member type maps to its own subpage, and speakers are reported as
                // Contributors.
                val subpage: MixpanelSubpage = when (memberType) {
                    MemberType.PARTICIPANTS -> MixpanelSubpage.Participants
                    MemberType.SPEAKERS -> MixpanelSubpage.Contributors
                    MemberType.ACCREDITED -> MixpanelSubpage.Accredited
                }
                setSubpage(subpage)
                // The keyword is sent lowercased and trimmed, so "  AI " is reported as "ai".
                val properties = arrayOf(
                    MixpanelProperty(MixpanelProperty.Key.Keyword, keyword.lowercase().trim()),
                    MixpanelProperty(MixpanelProperty.Key.Count, count),
                    MixpanelProperty(MixpanelProperty.Key.FiltersType, filters.keys),
                    MixpanelProperty(MixpanelProperty.Key.FiltersValue, filters.values)
                )
                addProperties(*properties)

            }
            event.send()
        }
        // The value is forwarded whether or not an event was sent.
        downstream.emit(value)
    }
}
