package organizations

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.utils.FilterUtils
import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.repositories.OrganizationsRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.map

/** A page of organisations with the facets the search answered with (as SearchStateCollector builds it). */
class OrganizationsResult(val organizations: List<BaseOrganization>, val filters: ArrayList<FilterModel>?, val totalCount: Int?)

/**
 * The people list's organisations (written from its callers: SearchStateCollector reads [page],
 * [eventId] and [selectedFilters]; the list's tab pages and filters it): the event's organisations
 * through OrganizationsRepository, page after page.
 */
class OrganizationsViewModel : BaseViewModel() {
    var eventId: String? = null

    /** Where the next page starts: the number of organisations loaded. */
    var page = 0

    /** The picked filters; ShortlistViewModel's toFilterMap turns them into the query. */
    val selectedFilters = MutableLiveData<ArrayList<FilterModel>>(ArrayList())

    /** The organisations loaded so far. */
    val organizations = MediatorLiveData<RepositoryDataState<*>>()

    /** Whether the last page held any organisation: an empty one ends the paging. */
    private var more = true

    private val pages = simpleFlow(this) { query: String? ->
        OrganizationsRepository.getOrganizations(eventId, page, query, FilterUtils.toFilterMap(selectedFilters.value, null)).map(::toResult)
    }

    init {
        organizations.addSource(pages.liveData) { state -> merge(state as RepositoryDataState<*>) }
    }

    /** The first page for [query] and the picked filters; what was loaded goes. */
    fun search(query: String?) {
        page = 0
        more = true
        organizations.value = RepositoryDataState.Loading
        pages.request(query)
    }

    /** The next page, unless the last one was empty. */
    fun loadMore(query: String?) {
        if (more) pages.request(query)
    }

    /**
     * Appends a page; a page without organisations answers NoDataAvailable (OrganizationsRepository),
     * which ends the paging and only shows as such while nothing is loaded.
     */
    private fun merge(state: RepositoryDataState<*>) {
        val loaded = organizations.value?.getData() as OrganizationsResult?
        val next = state.getData() as OrganizationsResult?
        when {
            next != null -> {
                val all = ((loaded?.organizations ?: emptyList()) + next.organizations).distinctBy { it.id }
                organizations.value = RepositoryDataState.HaveData(OrganizationsResult(all, next.filters, next.totalCount))
                page = all.size
            }
            state is RepositoryDataState.NoDataAvailable -> {
                more = false
                if (loaded == null) organizations.value = state
            }
            state is RepositoryDataState.GotError -> if (loaded == null) organizations.value = state
        }
    }

    /** SearchStateCollector's mapping: a page's (count, Search) becomes an OrganizationsResult. */
    private fun toResult(state: RepositoryDataState<*>): RepositoryDataState<*> = when (state) {
        is RepositoryDataState.HaveData<*> -> {
            val pair = state.getData() as Pair<*, *>?
            val search = pair?.second as Search?
            val organizations = search?.data?.map { it.document as BaseOrganization }
            if (organizations.isNullOrEmpty()) RepositoryDataState.NoDataAvailable
            else RepositoryDataState.HaveData(OrganizationsResult(organizations, search.filters?.let { FilterModel.parseFilters(it) }, pair.first as Int?))
        }
        else -> state
    }
}
