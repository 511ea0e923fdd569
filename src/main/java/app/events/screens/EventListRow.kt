/*
 * Fills a lazy list with a fixed leading item followed by event rows built from the loaded events
 * merged with the extras. Each row gets its content type from ListItemMapper and its content from
 * EventListLambda, which receives the title, kind, coroutine scope and selection state.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.galnotro.models_library.BaseEvent

class EventListRow(
    private val kind: Int,
    private val selection: MutableState<String>,
    private val events: State<List<BaseEvent>?>,
    private val state: State<ResultState?>,
    private val extras: State<List<BaseEvent>?>,
    private val scope: c7.f0_2,
    private val title: String
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = EventListSingletons.leadingItem)

        // Drop the first loaded event, merge with the extras, dedupe by id and keep at most four
        val events = this.events.value
        val eventsList = events?.filter {
            // When the result state is not a Success, first and excludeId are null, so no event is
            // filtered out, since each id is compared with null.
            val first = (this.state.value as? Success<*>)?.data as List<BaseEvent>?
            val excludeId = first?.let { list -> vo.r_2.F0(list) }?.id()
            it.id() != excludeId
        } ?: emptyList()
        val triedEvents = this.extras.value ?: emptyList()

        val totalList = vo.r_2.W0(triedEvents, eventsList)
        val hmm = hashSetOf<String>()
        val uniqueTotalList = totalList.filter {
            // add returns false for an id already in the set, so only the first occurrence of each
            // id is kept, in list order; ids a, b, a give a, b.
            hmm.add(it.id())
        }

        val limitedList = vo.r_2.d1(uniqueTotalList, 4)

        scope.items(
            limitedList.size,
            null,
            ListItemMapper(1, limitedList, BackgroundSwitchMapHolder.eventContentType),
            u0.d_2(
                -632812321,
                EventListLambda(limitedList, title, this.kind, this.scope, this.selection),
                true
            )
        )
    }
}
