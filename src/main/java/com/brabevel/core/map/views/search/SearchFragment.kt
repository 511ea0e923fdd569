/*
 * Runs a bottom-sheet search panel over a map: a text search over points of interest, a grid of
 * quick-access categories, a carousel of the points in one category, and a row of building
 * filters. `ptrSearchLayoutStack` records which layout is showing, and the top entry is the
 * current state. `onSearchEventLayoutStateChange` turns that state into view visibility and
 * bottom-sheet sizing. Typing, site or building changes, and data-manager updates all reach
 * `searchForText`. That method schedules `performSearch` on a background executor, which posts
 * grouped results to LiveData that feeds the list adapter. Sheet callbacks
 * (`onBottomSheetStateChanged`, `onAnimationEnd`, `onBottomSheetSlide`) keep the stack, the peek
 * height and the map widget's bottom margin in step with the sheet.
 */
package com.brabevel.core.map.views.search

import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.ExpansionState
import com.brabevel.FacilityItemBinding
import com.brabevel.SearchViewBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.ConfigurationManager
import com.brabevel.core.management.DataManager
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.DataType
import com.brabevel.core.management.models.ErrorMessage
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.helpers.PendingTasksHandler
import com.brabevel.core.map.helpers.extensions.addTextWatcher
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.map.models.PTRSearchLayoutState
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.error.ErrorCategory
import com.brabevel.core.map.models.error.ErrorCause
import com.brabevel.core.map.viewmodels.search.BuildingFilterViewModel
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRFragment
import com.brabevel.core.map.views.poi.PoiDetailsCarouselView
import com.brabevel.core.map.views.search.adapters.CategoriesListAdapter
import com.brabevel.core.map.views.search.adapters.ExpandableSearchListAdapter
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.poi.models.PoiCategory
import com.brabevel.core.poi.models.PoiContainer
import com.brabevel.core.util.BottomSheetView
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.internal.advertise
import com.brabevel.core.util.internal.orElse
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicInteger

class SearchFragment : PTRFragment(), BottomSheetView {

    override lateinit var bottomSheet: BottomSheet
    /**
     * Held weakly, and used only to send `SearchEventsListener` callbacks for category selection,
     * POI selection and layout-state changes.
     */
    internal var advertiser: WeakReference<PTRAdvertiserImpl<PTRListener>>? = null
    /**
     * Cleared and set to null in `onDestroyView`, so every use goes through `get()` and must allow
     * for null.
     */
    var ptrMapWidget: WeakReference<PTRMapWidgetFragment>? = null
    /**
     * Set once `setLayoutParams` has configured the category grid; until then
     * `updateCategoriesPeekHeight` sends control back through `setLayoutParams`.
     */
    private var filtersReady = false
    private var isSearchFocused = false
    /**
     * Offset from the previous `onBottomSheetSlide` call; a smaller new offset means the sheet is
     * moving down.
     */
    private var lastSlideOffset = 0F
    internal var isTakeMeThereTapped = false
    /**
     * Set by `hide()`; while true, `collapse` keeps `Categories` on the stack, and the next
     * `expand` clears the flag and shows the view again.
     */
    internal var pendingSearchReopen = false
    /**
     * The last element is the current layout state, read by `getLayoutState()`. Every method that
     * clears this list adds `Base` back right after, so the list starts and is kept non-empty.
     */
    internal var ptrSearchLayoutStack: ArrayList<PTRSearchLayoutState> = arrayListOf(PTRSearchLayoutState.Base)

    /**
     * Stops `onAnimationUpdate` from requesting the carousel peek more than once per category;
     * reset to false on each category click.
     */
    private var poiPeekPending = false
    /**
     * The category load now in flight. A new click or closing the carousel cancels it, and it is
     * also handed to the carousel together with its models.
     */
    private var categoryPoisTask: FutureTask<Unit>? = null

    private var _searchBinding: SearchViewBinding? = null
    internal val searchBinding: SearchViewBinding?
        get() = _searchBinding
    private val executor = PointrExecutor("SearchFragment")
    /**
     * Changing this through `setSite` also clears `searchBuilding` when the site differs.
     */
    internal var searchSite: Site? = null // the site where we perform the search

    /**
     * Narrows the search to one building; null means the whole site (the "All" filter).
     */
    internal var searchBuilding: Building? = null
    /**
     * Setting a non-null building also moves the search to that building's site through `setSite`,
     * which may run a forced search and rebuild the building filters.
     */
    internal var categoryBuilding: Building? = null
        set(value) {
            field = value

            // update site if needed
            if (value != null) {
                val newSite = value.site!!
                setSite(newSite)
            }
        }

    internal lateinit var searchAdapter: ExpandableSearchListAdapter

    /**
     * The trimmed query of the last search that actually ran; it is written in `performSearch`,
     * not when a search is scheduled.
     */
    private var searchQuery: String = ""

    /**
     * Cleared whenever `setSite` receives a different site.
     */
    internal var forceSearchOnSiteChange: Boolean = false

    private val searchResults = MutableLiveData<List<SearchItemViewModel>>()
    private val searchInfoMessage = MutableLiveData<Int>()

    /**
     * Each `performSearch` takes the next number; a running search stops adding groups once the
     * counter has moved past its own number.
     */
    private var searchRequestCounter = AtomicInteger(0)

    private val pendingTasksHandler = PendingTasksHandler()

    /**
     * Rebuilds the category grid, and with it the peek height, whenever the configuration changes.
     */
    private val configManListener = object : ConfigurationManager.Listener {
        override fun onConfigurationUpdate() {
            setLayoutParams()
        }
    }

    private val dataManListener = object : DataManager.Listener {
        // Reruns the current query with `force = true` only when POI data for the site being
        // searched was actually updated. Other sites, other data types, and runs that changed
        // nothing are ignored.
        override fun onDataManagerEndProcessingDataForSite(
            site: Site,
            dataType: DataType,
            success: Boolean,
            updated: Boolean,
            errorMessages: List<ErrorMessage>
        ) {
            if (site != searchSite) return
            if (dataType != DataType.Poi) return
            if (!updated) return

            searchForText(searchQuery, true)
        }
    }

    /**
     * True for `Base`, `Search` and `Categories`. In `CategoryPois` (or any other state)
     * `onAnimationEndPost` sets the widget's bottom margin to 0 instead of the animated margin.
     */
    private val shouldSetBottomMargin: Boolean
        get() = getLayoutState() == PTRSearchLayoutState.Base ||
                getLayoutState() == PTRSearchLayoutState.Search ||
                getLayoutState() == PTRSearchLayoutState.Categories

    /**
     * Does nothing while no site has been set.
     */
    fun onCategoryClicked(category: PoiCategory) {
        searchSite?.let { onCategoryClicked(it, category) }
    }

    /**
     * Pushes `CategoryPois` and shows the carousel's loading state with the category title. It
     * cancels any earlier load before the new `FutureTask` is stored and started, so only the
     * newest task is referenced. The layout change is applied on the calling thread while the POIs
     * load in the background.
     */
    fun onCategoryClicked(site: Site, category: PoiCategory) {
        advertiser?.get()?.let { advertiser ->
            advertiser.advertise { (it as? SearchEventsListener)?.onSearchEventPoiCategorySelected(category) }
        }
        poiPeekPending = false
        ptrSearchLayoutStack.add(PTRSearchLayoutState.CategoryPois)

        searchBinding?.carouselView?.setLoading(category.title)
        categoryPoisTask?.cancel(true)

        val task = FutureTask {
            loadCategoryPois(site, category)
        }
        categoryPoisTask = task

        executor.runOnBackground(task)
        onSearchEventLayoutStateChange(getLayoutState())
    }

    /**
     * The building filter row is shown only when the site has more than one building. A null
     * building list becomes -1 through the elvis operator, so it stays hidden; for example, 2
     * buildings show it and 1 does not.
     */
    private fun showSearchLayout() {
        onSearchStateChanged()

        searchBinding?.categoriesGridView?.visibility = View.GONE
        searchBinding?.searchSelectorLayout?.visibility = View.VISIBLE

        if (searchSite?.buildings?.size ?: -1 > 1) {
            searchBinding?.facilitySelectionScrollHolderLevel?.setViewVisible(true)
        }
    }

    /**
     * Runs on the executor thread. It queries POIs for the site, narrowed by `categoryBuilding`
     * when that is set, and logs a quick-access analytics event with the count (0 when the manager
     * returns null). It then builds one carousel model per POI, with its list index as the
     * position.
     */
    private fun loadCategoryPois(site: Site, category: PoiCategory) {
        val pois = pointr?.poiManager?.getPois(site, categoryBuilding, category)
        pointr?.analyticsManager?.addQuickAccessEvent(
            ExpansionState.Selected,
            category.title,
            pois?.size ?: 0
        )

        val viewModels = pois?.mapIndexed { index, poi ->
            PoiDetailsModel(poi, 0, true, false, false, index)
        } ?: emptyList()

        searchBinding?.carouselView?.ptrMapWidgetFragment = ptrMapWidget
        // Passes the current task field along with the models; the task that started this load is
        // already stored there by `onCategoryClicked`.
        searchBinding?.carouselView?.setModel(viewModels, categoryPoisTask)
    }

    private fun setLayoutParams() {
        // Posted to the grid so the work runs on the UI thread after the grid is attached. With
        // quick access enabled, the grid shows every category in 4 horizontal rows (span count 4
        // with HORIZONTAL orientation). Otherwise the grid is hidden and the search layout is
        // shown full screen.
        searchBinding?.categoriesGridView?.post {
            if (ptrMapWidget?.get()?.widgetConfig?.isQuickAccessEnabled == true) {
                pointr?.poiManager?.getCategories()?.let { categories ->
                    val categoriesListAdapter = CategoriesListAdapter(categories) { onCategoryClicked(it) }
                    searchBinding?.categoriesGridView?.adapter = categoriesListAdapter
                    searchBinding?.categoriesGridView?.layoutManager =
                        GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false)
                }
            } else {
                searchBinding?.categoriesGridView?.visibility = View.GONE
                searchBinding?.searchSelectorLayout?.visibility = View.VISIBLE

                if (searchSite?.buildings?.size ?: -1 > 1) {
                    searchBinding?.facilitySelectionScrollHolderLevel?.setViewVisible(true)
                }

                setFullScreenLayout()
            }
            // Must be set before `updateCategoriesPeekHeight` runs, or that method would call back
            // into `setLayoutParams` again and again.
            filtersReady = true
            updateCategoriesPeekHeight()
        }
    }

    private fun updateCategoriesPeekHeight() {
        // The first call before setup goes through `setLayoutParams`, which sets `filtersReady`
        // and calls this method again. The recursion ends there.
        if (!filtersReady) {
            setLayoutParams()
            return
        }
        // Posted so the first grid item has been laid out. Peek = search bar height + 1.3 × first
        // item height + 4dp. For example, a 56px bar, a 100px item and density 2 give 56 + 130 + 8
        // = 194px. If no item is laid out yet, its share is 0.
        searchBinding?.let { binding ->
            binding.categoriesGridView.post {
                // peek shows the search bar and part of the first category row
                val firstItemHeight = binding.categoriesGridView
                    .findViewHolderForAdapterPosition(0)
                    ?.itemView
                    ?.let { (it.height * 1.3).toInt() } ?: 0
                animatePeekHeight(
                    binding.searchBar.measuredHeight + firstItemHeight +
                            (4 * binding.root.resources.displayMetrics.density).toInt()
                )
            }
        }
    }

    internal fun updateBottomSheetPeekHeight() {
        // Makes the collapsed sheet exactly as tall as the carousel's current measured height.
        bottomSheet.behavior.peekHeight = searchBinding?.carouselView?.measuredHeight!!
    }

    private fun setUpSearchEditText() {
        // Every edit refreshes the search/clear icon and forces a (delayed) search for the new
        // text.
        searchBinding?.searchViewEt?.addTextWatcher {
            updateSearchViewRightImg()
            searchForText(it, true)
        }
    }

    internal fun updateSearchViewRightImg() {
        searchBinding?.run {
            // A blank field shows the search icon; any other text shows the clear icon, whose
            // click in `onSearchCancelClicked` empties the field.
            if (searchViewEt.text?.isBlank() == true) {
                searchIconTV.setImageResource(R.drawable.ic_search)
                searchIconTV.contentDescription = getString(R.string.search_icon)
            } else {
                searchIconTV.setImageResource(R.drawable.ic_clear_text)
                searchIconTV.contentDescription = getString(R.string.search_clear_text)
            }
        }
    }

    private fun showPoiCarouselPeek() {
        // Marks the peek as requested so later animation frames in `CategoryPois` do not request
        // it again.
        poiPeekPending = true
        animatePeekHeight(searchBinding?.carouselView?.measuredHeight!!)
    }

    private fun restoreBaseViews() {
        // Posted to the root view so the changes run on the UI thread. It hides the carousel and
        // scrolls it back to its first item, shows the base views, pops the top stack entry unless
        // already at `Base`, and then re-applies whatever state is now on top.
        searchBinding?.root?.post {
            searchBinding?.carouselView?.visibility = View.GONE
            searchBinding?.carouselView?.binding?.recyclerView?.scrollToPosition(0)
            searchBinding?.carouselView?.binding?.recyclerView?.requestLayout()
            searchBinding?.dragHandle?.visibility = View.VISIBLE
            searchBinding?.contentContainer?.visibility = View.VISIBLE
            searchBinding?.categoriesGridView?.visibility = View.VISIBLE
            searchBinding?.searchBar?.visibility = View.VISIBLE
            if (getLayoutState() != PTRSearchLayoutState.Base) {
                ptrSearchLayoutStack.removeLast()
            }
            onSearchEventLayoutStateChange(getLayoutState())
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        // Posted because `performSearch`, which calls this, runs on the executor thread. The
        // progress bar and the search icon are always set to opposite visibility.
        searchBinding?.root?.post {
            searchBinding?.searchProgressBar?.setViewVisible(show)
            searchBinding?.searchIconTV?.setViewVisible(!show)
        }
    }

    private fun updateBuildingFilterViews() {
        searchBinding?.let { binding ->
            binding.root.post {
                binding.facilitySelectionContainer.removeAllViews()

                val buildingsModels = (searchSite?.buildings?.map { building ->
                    BuildingFilterViewModel(building.internalIdentifier, building.displayableTitle, true, false)
                } ?: emptyList()).toMutableList()
                buildingsModels.add(0, BuildingFilterViewModel(null, getString(R.string.all), true, true))

                for (buildingFilterModel in buildingsModels) {
                    val facilityItemBinding = FacilityItemBinding.inflate(LayoutInflater.from(context))
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dpToPx(54))
                    params.marginEnd = Utils.dpToPx(8)
                    binding.facilitySelectionContainer.addView(facilityItemBinding.root, params)
                    // The model stored as the tag is what `refreshBuildingFilters` reads to set
                    // the chip's label and colours.
                    facilityItemBinding.root.tag = buildingFilterModel
                    facilityItemBinding.root.setOnClickListener {
                        onBuildingFilterClicked(buildingsModels, buildingFilterModel)
                    }
                }

                // no trailing margin after the last filter
                val container = binding.facilitySelectionContainer
                val layoutParams = container.getChildAt(container.childCount - 1).layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = 0
                refreshBuildingFilters()
            }
        }
    }

    private fun onBuildingFilterClicked(
        buildingsModels: List<BuildingFilterViewModel>,
        buildingFilterModel: BuildingFilterViewModel
    ) {
        // Single selection: only the clicked model stays selected, compared by equality across the
        // whole list built in `updateBuildingFilterViews`.
        for (model in buildingsModels) {
            model.isSelected = model == buildingFilterModel
        }
        refreshBuildingFilters()
        setBuildingIdFilter(buildingFilterModel.id)
    }

    private fun setBuildingIdFilter(id: Int?) {
        val siteManager = Pointr.getPointr()?.siteManager ?: return
        // Compares internal identifiers, so tapping the filter that is already active neither
        // changes `searchBuilding` nor reruns the search. The null id of "All" clears the
        // building.
        if (searchBuilding?.internalIdentifier != id) {
            searchBuilding = (if (id != null) siteManager.getBuilding(id) else null).orElse { null }
            searchForText(searchQuery, true)
        }
    }

    private fun refreshBuildingFilters() {
        val binding = searchBinding
        if (binding == null) {
            Plog.e(ErrorCategory.InternalError, ErrorCause.MapViewBindingNull)
            return
        }
        // Children without a tag are skipped. Selected chips use the theme colour with a light
        // label; unselected chips use the background colour with a foreground label.
        for (i in 0 until binding.facilitySelectionContainer.childCount) {
            val childView = binding.facilitySelectionContainer.getChildAt(i)
            if (childView != null && childView.tag != null) {
                val model = childView.tag as BuildingFilterViewModel
                val facilityName = childView.findViewById<TextView>(R.id.textViewFacilityName)
                facilityName?.text = model.name
                childView.setBackgroundResource(R.drawable.bg_blue_framed)

                val theme = PTRMapWidgetFragment.theme
                if (model.isSelected) {
                    childView.backgroundTintList =
                        ColorStateList.valueOf(theme.themeColor.baseColor)
                    facilityName?.setTextColor(theme.backgroundColor.v1000)
                } else {
                    childView.backgroundTintList =
                        ColorStateList.valueOf(theme.backgroundColor.v1000)
                    facilityName?.setTextColor(theme.foregroundColor.v700)
                }
            }
        }
    }

    private fun refreshQuickAccess() {
        // Puts the panel in the quick-access base look: keyboard and focus cleared, category grid
        // and search bar visible, search list and building filters hidden, and height set to wrap
        // content.
        resetSearchState()
        searchBinding?.carouselView?.visibility = View.GONE
        searchBinding?.searchSelectorLayout?.visibility = View.GONE
        searchBinding?.facilitySelectionScrollHolderLevel?.setViewVisible(false)
        searchBinding?.categoriesGridView?.visibility = View.VISIBLE
        searchBinding?.searchBar?.visibility = View.VISIBLE
        searchBinding?.categoriesGridView?.isNestedScrollingEnabled = true
        view?.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view?.let {
            applyBottomSheetBehavior(it, false, 0, null)
        }
    }

    override fun onAnimationEnd(margin: Int) {
        // `pendingTasksHandler` is also cancelled in `onDestroyView` and run at the end of
        // `onViewCreated`. The work here is posted to the search bar so it runs after the current
        // frame.
        pendingTasksHandler.handle {
            searchBinding?.searchBar?.post { onAnimationEndPost(margin) }
        }
    }

    private fun onAnimationEndPost(margin: Int) {
        view?.let {
            // Leaves the map widget's margin untouched while this panel is hidden.
            if (it.visibility != View.VISIBLE) return

            ptrMapWidget?.get()?.let { widget ->
                if (shouldSetBottomMargin)
                    widget.setComponentContainerBottomMargin(margin)
                else
                    widget.setComponentContainerBottomMargin(0)
            }

            ptrMapWidget?.get()?.mapWidgetBinding?.markMyCarSheet?.updateView()
        }
    }

    override fun onAnimationUpdate(margin: Int, topMargin: Int) {
        super.onAnimationUpdate(margin, topMargin)
        // Requests the carousel peek once the animated margin reaches the top margin in
        // `CategoryPois`. `poiPeekPending` limits this to one request per category.
        if (getLayoutState() == PTRSearchLayoutState.CategoryPois && margin == topMargin && !poiPeekPending) {
            searchBinding?.carouselView?.post { showPoiCarouselPeek() }
        }
    }

    override fun onBottomSheetSlide(bottomSheetView: View, slideOffset: Float) {
        // Dragging the sheet fully down (offset 0) from `Search` returns the visible panel to
        // `Base`.
        if (slideOffset == 0f && getLayoutState() == PTRSearchLayoutState.Search) {
            if (view?.visibility == View.VISIBLE) {
                onSearchEventLayoutStateChange(PTRSearchLayoutState.Base)
            }
        }

        // Runs only while the category grid is visible and the sheet is moving down.
        if (
            searchBinding?.categoriesGridView?.visibility == View.VISIBLE &&
            lastSlideOffset > slideOffset
        ) {
            val density = searchBinding?.root?.resources?.displayMetrics?.density ?: 1f

            val categoriesRecyclerView = searchBinding?.categoriesGridView
            val firstChildView = categoriesRecyclerView
                ?.findViewHolderForAdapterPosition(0)
                ?.itemView

            // Crude height of the first category row
            val logoSectionHeight = (firstChildView?.height?.times(1.5))?.toInt() ?: 0

            val searchBarHeight = searchBinding?.searchBar?.measuredHeight?.plus(logoSectionHeight) ?: 0
            // Threshold = search bar + 1.5 × first category item + 4dp. For example, at density 3
            // a 90px item and a 150px bar give 135 + 150 + 12 = 297px.
            val topSearchBarHeight = searchBarHeight + (4 * density).toInt()

            val containerRect = Rect()
            searchBinding?.contentContainer?.getGlobalVisibleRect(containerRect)
            val containerHeight = containerRect.bottom - containerRect.top

            // Adding 20dp (60px at density 3) to the 297px gives 357px. A visible container
            // shorter than that, such as 300px, counts as collapsed past the categories; the stack
            // is then reset to `Base` only if the search layout is hidden and the state is not
            // `Search`.
            if ((20 * density) + topSearchBarHeight > containerHeight) {
                val searchLayout = searchBinding?.searchSelectorLayout

                val isSearchFullySuspended = searchLayout != null &&
                        searchLayout.visibility != View.VISIBLE &&
                        (getLayoutState() != PTRSearchLayoutState.Search)

                if (isSearchFullySuspended) {
                    ptrSearchLayoutStack.clear()
                    ptrSearchLayoutStack.add(PTRSearchLayoutState.Base)
                }
            }
        }

        // Recorded on every call, including calls that change nothing else, so the next call
        // compares against the latest offset.
        lastSlideOffset = slideOffset
    }

    override fun onBottomSheetStateChanged(sheetState: Boolean) {
        // Ignored entirely in `CategoryPois`, because the carousel controls its own sheet state.
        pendingTasksHandler.handle {
            if (getLayoutState() == PTRSearchLayoutState.CategoryPois) {
                return@handle
            }
            // sheet expanded
            if (sheetState) {
                // Opening the sheet over the category grid (carousel hidden) logs an Expanded
                // quick-access event, pushes `Categories` only once, notifies listeners, and folds
                // the map's level selector.
                if (
                    searchBinding?.categoriesGridView?.visibility == View.VISIBLE &&
                    searchBinding?.carouselView?.visibility != View.VISIBLE
                ) {
                    pointr?.analyticsManager?.addQuickAccessEvent(
                        ExpansionState.Expanded,
                        "",
                        0
                    )
                    if (!ptrSearchLayoutStack.contains(PTRSearchLayoutState.Categories))
                    // make sure we set the categories layout as current
                        ptrSearchLayoutStack.add(PTRSearchLayoutState.Categories)

                    onSearchStateChanged()

                    ptrMapWidget?.get()?.mapWidgetBinding?.let {
                        if (it.levelSelectorView.isLevelSelectorViewExpanded)
                            it.levelSelectorView.collapseSelections()
                    }
                }

                // In any other state, opening the sheet reruns the last query without forcing it,
                // which skips the search when the text is unchanged.
                if (getLayoutState() != PTRSearchLayoutState.Categories)
                    searchForText(searchQuery, false)

            } else {

                collapse()
            }

            if (searchBinding != null) {
                // A collapsed sheet drops focus and the keyboard, unless the user focused the
                // search field while in `Search`.
                if (!sheetState &&
                    (!isSearchFocused || getLayoutState() != PTRSearchLayoutState.Search)
                ) {
                    resetSearchState()
                }
                // The collapse icon shows only on an open sheet that displays the search list
                // rather than the category grid.
                showCollapseIcon(
                    sheetState &&
                            searchBinding?.searchSelectorLayout?.visibility == View.VISIBLE &&
                            searchBinding?.categoriesGridView?.visibility != View.VISIBLE
                )
            }
        }
    }

    fun getLayoutState(): PTRSearchLayoutState {
        // Reads the top of the stack; this throws if the list is empty.
        return ptrSearchLayoutStack.last()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding lives only between this call and `onDestroyView`; every other use goes
        // through the nullable `searchBinding`.
        _searchBinding = SearchViewBinding.inflate(inflater, container)
        return _searchBinding!!.root
    }

    override fun onDestroyView() {
        Plog.v("--> SearchFragment destroy view")

        // Teardown order: listeners and observers are detached first, then background and pending
        // work is cancelled. The binding is nulled before `super`, so any posted work that still
        // runs finds a null binding.
        Pointr.getPointr()?.configurationManager?.removeListener(configManListener)
        Pointr.getPointr()?.dataManager?.removeListener(dataManListener)

        searchResults.removeObservers(viewLifecycleOwner)
        searchInfoMessage.removeObservers(viewLifecycleOwner)

        ptrMapWidget?.clear()
        ptrMapWidget = null

        categoryPoisTask?.cancel(true)
        executor.cancelJobs()
        pendingTasksHandler.cancelOperations()
        _searchBinding = null
        super.onDestroyView()
    }

    internal fun onPoiClickedFromSearchResults(poiViewModel: PoiDetailsModel?) {
        // A null model sends no event.
        poiViewModel?.let { model ->
            advertiser?.get()?.let { advertiser ->
                advertiser.advertise { (it as? SearchEventsListener)?.onPoiSelected(model) }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are registered before the binding check, which matches the unconditional
        // removal in `onDestroyView`.
        Pointr.getPointr()?.configurationManager?.addListener(configManListener)
        Pointr.getPointr()?.dataManager?.addListener(dataManListener)

        if (searchBinding == null) return

        searchBinding!!.run {
            val theme = PTRMapWidgetFragment.theme

            searchViewContainer.backgroundTintList =
                ColorStateList.valueOf(theme.backgroundColor.v1000)

            dragHandle.backgroundTintList =
                ColorStateList.valueOf(theme.foregroundColor.v200)

            searchViewEt.setHintTextColor(theme.foregroundColor.v500)

            searchViewEt.setTextColor(theme.foregroundColor.v700)

            // Search field background: theme background fill, 1dp stroke and 8dp rounded corners.
            val shape = GradientDrawable()
            shape.setColor(theme.backgroundColor.v1000)
            shape.setStroke(Utils.dpToPx(1), theme.backgroundColor.v900)
            shape.cornerRadius = Utils.dpToPx(8).toFloat()

            searchViewEt.background = shape

            dragHandle.backgroundTintList =
                ColorStateList.valueOf(theme.foregroundColor.v200)

            searchProgressBar.backgroundTintList =
                ColorStateList.valueOf(theme.foregroundColor.v500)

            searchCancelIcon.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v500)

            searchIconTV.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v500)

            searchViewEt.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }

            setUpSearchEditText()

            searchIconTV.setOnClickListener { onSearchCancelClicked(it) }

            carouselView.listener = object : PoiDetailsCarouselView.CategoryPoisListener {
                // Closing the carousel cancels the category load, clears POI highlights on the
                // map, and goes back through `restoreBaseViews`.
                override fun onCategoryPoisClosed() {
                    categoryPoisTask?.cancel(true)
                    ptrMapWidget?.get()?.mapFragment?.unhighlightAllPois()
                    restoreBaseViews()
                }
            }

            carouselView.advertiser = advertiser

            LinearLayoutManager(context)

            // `searchAdapter` is lateinit and assigned only here. `showData` and the scroll and
            // collapse listeners rely on this having run first.
            searchAdapter = ExpandableSearchListAdapter(SearchItemEventListener(this@SearchFragment, this))
            searchRecyclerView.setAdapter(searchAdapter)

            setProperVisibilityForOverlayCollapseView()

            collapsePoiGroup.setOnClickListener {
                // Folds every result group; the button then hides itself.
                for (i in 0 until searchAdapter.items.size) {
                    searchRecyclerView.collapseGroup(i)
                }
                collapsePoiGroup.setViewVisible(false)
            }

            // LiveData delivers results on the main thread, even though `performSearch` posts them
            // from the executor thread.
            searchResults.observe(viewLifecycleOwner) {
                showData(it)
            }

            // A message id of 0 means "no message" and hides the info text.
            searchInfoMessage.observe(viewLifecycleOwner) { messageId ->
                searchInfoText.setViewVisible(messageId != 0)
                if (messageId != 0) searchInfoText.setText(messageId)
            }

            searchCancelIcon.setOnClickListener { onBaseButtonClicked(it) }
        }

        // Any operations queued through `pendingTasksHandler` are run only after the sheet is
        // initialised.
        initBottomSheet(view, false, 0)
        pendingTasksHandler.runPendingOperations()
    }

    private fun setProperVisibilityForOverlayCollapseView() {
        searchBinding?.searchRecyclerView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                val listView = view as? ExpandableListView ?: return
                // The floating collapse button shows only when at least one group is expanded and
                // the list is scrolled past its first item.
                val hasExpandedGroup = (0 until searchAdapter.items.size).any { listView.isGroupExpanded(it) }
                searchBinding?.collapsePoiGroup?.setViewVisible(hasExpandedGroup && firstVisibleItem > 0)
            }
        })
    }

    private fun onSearchStateChanged() {
        advertiser?.get()?.let { advertiser ->
            advertiser.advertise { (it as? SearchEventsListener)?.onSearchEventLayoutStateChange(getLayoutState()) }
        }
    }

    private fun resetSearchState() {
        hideKeyboard()
        searchBinding?.searchViewEt?.clearFocus()
        searchBinding?.searchCancelIcon?.setViewVisible(false)
    }

    private fun onSearchFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            return
        }

        isSearchFocused = true
        // Removing before adding keeps a single `Search` entry and moves it to the top of the
        // stack.
        ptrSearchLayoutStack.remove(PTRSearchLayoutState.Search)
        ptrSearchLayoutStack.add(PTRSearchLayoutState.Search)
        onSearchEventLayoutStateChange(getLayoutState())
    }

    private fun onBaseButtonClicked(view: View) {
        onSearchEventLayoutStateChange(PTRSearchLayoutState.Base)
    }

    private fun onSearchCancelClicked(
        view: View,
    ) {
        val binding = searchBinding ?: return

        // Clearing the text triggers the text watcher, which forces a search for the empty query.
        // With the field already empty and the sheet collapsed, only the focus flag is set.
        if (binding.searchViewEt.text.isNotEmpty()) {
            binding.searchViewEt.setText("")
        } else if (!isExpanded()) {
            isSearchFocused = true
        }
    }

    fun searchForText(searchQuery: String, force: Boolean = false) {
        // Leading and trailing spaces are ignored. For example, "cafe " becomes "cafe"; if the
        // last search that ran was for "cafe" and `force` is false, nothing is scheduled.
        val trimmedText = searchQuery.trim()
        if (!force && this.searchQuery == trimmedText) {
            return
        }

        // cancel previous search
        executor.cancelJobs()
        executor.runOnBackgroundDelayed(1000L) {
            performSearch(trimmedText)
        }
    }

    private fun performSearch(trimmedText: String) {
        searchQuery = trimmedText

        setLoadingVisible(true)

        val resultSearchList: ArrayList<SearchItemViewModel> = ArrayList()
        // This request's number; a search started later increments the counter, which ends this
        // one's grouping loop.
        val requestCount = searchRequestCounter.incrementAndGet()

        val pointr = Pointr.getPointr()
        var poiContainer: PoiContainer? = null
        if (pointr != null) {
            val poimanager = pointr.poiManager
            if (poimanager != null) {

                val site = searchSite
                if (site == null) {
                    Plog.w("Search site is null - cannot search for text")
                    searchResults.postValue(resultSearchList)
                    setLoadingVisible(false)
                    searchInfoMessage.postValue(R.string.search_info_no_poi_found)
                    return
                }

                // When a building is selected, the search is limited to it. If that returns null
                // it falls back to the whole site; an empty query lists all POIs instead of
                // searching.
                val building = searchBuilding
                if (building != null) {
                    poiContainer = if (trimmedText.isEmpty())
                        poimanager.getPois(building)
                    else
                        poimanager.searchPois(building, trimmedText)
                }

                if (poiContainer == null) {
                    poiContainer = if (trimmedText.isEmpty())
                        poimanager.getPois(site)
                    else
                        poimanager.searchPois(site, trimmedText)
                }

                val poiGroupList = poiContainer?.poiGroupList
                if (poiGroupList != null) {
                    // Every failure branch here and below posts an empty list, hides the spinner
                    // and shows the "no POI found" message before returning.
                    if (poiGroupList.isEmpty()) {
                        Plog.w("PoiGroupList is empty - no search results")
                        searchResults.postValue(resultSearchList)
                        setLoadingVisible(false)
                        searchInfoMessage.postValue(R.string.search_info_no_poi_found)
                        return
                    }

                    for (poiGroup in poiGroupList) {
                        // a newer search has started
                        if (searchRequestCounter.get() != requestCount) {
                            // Groups already collected are still posted below, even when a newer
                            // search has started.
                            break
                        }
                        if (poiGroup.poiList.isNotEmpty()) {
                            // A group of one becomes a plain POI item. A larger group becomes an
                            // expandable entry with a random UUID id and the location and image of
                            // its first POI.
                            if (poiGroup.poiList.size == 1) {
                                val poiVm = Utils.mapPoiToItem(poiGroup.poiList[0])
                                resultSearchList.add(poiVm)
                            } else {
                                val randomId = UUID.randomUUID().toString()
                                val poiMulti = SearchItemViewModel.PoiGroupViewModel(
                                    randomId,
                                    poiGroup,
                                    poiGroup.poiList,
                                    formatPoiLocation(poiGroup.poiList[0]),
                                    imageUrl = poiGroup.poiList[0].imageUrl
                                )
                                resultSearchList.add(poiMulti)
                            }
                        }
                    }
                } else {
                    Plog.w("PoiGroupList is null - cannot search for text")
                    searchResults.postValue(resultSearchList)
                    setLoadingVisible(false)
                    searchInfoMessage.postValue(R.string.search_info_no_poi_found)
                    return
                }
            } else {
                Plog.w("Cannot access PoiManager - cannot search for text")
                searchResults.postValue(resultSearchList)
                setLoadingVisible(false)
                searchInfoMessage.postValue(R.string.search_info_no_poi_found)
                return
            }
        } else {
            Plog.w("Cannot access PoiManager - cannot search for text")
            searchResults.postValue(resultSearchList)
            setLoadingVisible(false)
            searchInfoMessage.postValue(R.string.search_info_no_poi_found)
            return
        }

        searchResults.postValue(resultSearchList)
        // An empty result list, for example when every group had an empty list, shows the "no POI
        // found" message; otherwise 0 hides it.
        searchInfoMessage.postValue(if (resultSearchList.isEmpty()) R.string.search_info_no_poi_found else 0)

        setLoadingVisible(false)
    }

    private fun formatPoiLocation(poi: Poi): String? {
        // Returns null without a level or building. Otherwise it returns "level, building, site",
        // for example "Level 2, North, Campus".
        if (poi.location.level == null || poi.location.level?.building == null) {
            Plog.w(
                "Poi location info is invalid. " +
                    "Can't assign location text"
            )
            return null
        }

        val levelTitle = poi.location.level?.title
        val buildingTitle = poi.location.level?.building?.displayableTitle
        val locationInfo = poi.location.level?.building?.site?.title

        return "$levelTitle, $buildingTitle, $locationInfo"
    }

    private fun showCollapseIcon(shouldShow: Boolean) {
        searchBinding?.searchCancelIcon?.setViewVisible(shouldShow)
    }

    fun handleLevelChange(level: Level) {
        // A level with no building is ignored. Otherwise the level's building becomes
        // `categoryBuilding`, which may switch the site.
        val building = level.building ?: return
        categoryBuilding = building
    }

    // region fragment displaying & refresh

    internal fun clearSearchLayoutStack() {
        // Resets the stack to just `Base` and applies it, which collapses the sheet.
        isTakeMeThereTapped = false
        ptrSearchLayoutStack.clear()
        ptrSearchLayoutStack.add(PTRSearchLayoutState.Base)

        onSearchEventLayoutStateChange(getLayoutState())
    }

    /**
     * Applies the state already on top of the stack again, without changing the stack.
     */
    internal fun redirectToLastActiveState() {
        onSearchEventLayoutStateChange(getLayoutState())
    }

    internal fun setSite(currentSite: Site) {
        // changed - clear building selection
        if (searchSite != currentSite) {
            searchBuilding = null
        }

        // A new site runs a forced search, and clears the selected building above. The same site
        // runs an unforced search, which is skipped when the query is unchanged. Both cases
        // rebuild the building filters.
        val isSameSite = (searchSite == currentSite)
        searchSite = currentSite
        if (!isSameSite) {
            forceSearchOnSiteChange = false
            searchForText(searchQuery, true)

        } else {
            Plog.v("No need to force search")
            searchForText(searchQuery, false)
        }

        // rebuild building filter views with new site data
        updateBuildingFilterViews()
    }

    fun show() {
        pendingTasksHandler.handle {
            view?.visibility = View.VISIBLE
        }
    }

    fun hide(addSearchBackButton: Boolean = true) {
        pendingTasksHandler.handle {
            // The flag tells the next `expand()` to make the panel visible again; `hide(false)`
            // leaves it hidden.
            pendingSearchReopen = addSearchBackButton
            view?.visibility = View.GONE
        }
    }

    fun clear() {
        searchBinding?.let {
            // The text is reset only when there is something to clear.
            if (it.searchViewEt.text?.isNotEmpty() == true)
                it.searchViewEt.setText("")
        }
    }

    override fun collapse(onComplete: () -> Unit) {
        // Guards against calls that arrive before `initBottomSheet` has set `bottomSheet`.
        // Keyboard and focus are still cleared either way.
        if (this::bottomSheet.isInitialized) {
            super.collapse(onComplete)
        }
        hideKeyboard()
        searchBinding?.searchViewEt?.clearFocus()
        searchBinding?.searchCancelIcon?.setViewVisible(false)
        ptrMapWidget?.get()?.let {
            // Collapsing out of `Search` with quick access enabled falls back to the category
            // grid.
            if (it.widgetConfig?.isQuickAccessEnabled == true &&
                getLayoutState() == PTRSearchLayoutState.Search
            ) {
                refreshQuickAccess()
            }
        }

        // `Categories` is kept on the stack only while a reopen is pending from `hide()`.
        if (!pendingSearchReopen) ptrSearchLayoutStack.remove(PTRSearchLayoutState.Categories)
    }

    override fun expand() {

        // Makes the search list visible before the sheet opens, then reruns the last query
        // unforced.
        showSearchLayout()

        super.expand()

        searchForText(searchQuery, false)

        if (pendingSearchReopen) {
            pendingSearchReopen = false
            show()
        }

        // The collapse icon shows only when the search list is showing and the category grid is
        // not.
        searchBinding?.searchCancelIcon?.setViewVisible(
            searchBinding?.searchSelectorLayout?.visibility == View.VISIBLE && searchBinding?.categoriesGridView?.visibility != View.VISIBLE
        )
    }

    // endregion

    // region bottomsheet layouts

    private fun setFullScreenLayout() {
        // Full-height sheet used by `Search`, and by the layout without quick access.
        view?.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.let {
            applyBottomSheetBehavior(it, false, 0, null)
        }
    }

    private fun onSearchEventLayoutStateChange(searchEventType: PTRSearchLayoutState) {
        // Every state change first makes the panel visible, and ends by resetting
        // `isTakeMeThereTapped`.
        view?.visibility = View.VISIBLE

        when (searchEventType) {
            PTRSearchLayoutState.Base -> {
                // `Base` resets the stack to a single entry, wraps the sheet's height, switches to
                // quick access when that is enabled, and collapses the sheet.
                ptrSearchLayoutStack.clear()
                view?.layoutParams = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view?.let {
                    applyBottomSheetBehavior(it, false, 0, null)
                }
                searchBinding?.dragHandle?.visibility = View.VISIBLE
                ptrSearchLayoutStack.add(PTRSearchLayoutState.Base)
                if (ptrMapWidget?.get()?.widgetConfig?.isQuickAccessEnabled == true) {
                    refreshQuickAccess()
                }
                show()
                collapse()
            }
            PTRSearchLayoutState.Categories -> {
                // Drops `Search` from the stack, shows the category grid and gives scrolling to it
                // alone. It recomputes the peek height and then calls the interface's default
                // `expand`, not this class's override, so `showSearchLayout` and the search rerun
                // are skipped.
                ptrSearchLayoutStack.remove(PTRSearchLayoutState.Search)
                refreshQuickAccess()

                hideKeyboard()
                ptrMapWidget?.get()?.mapWidgetBinding?.let {
                    if (it.levelSelectorView.isLevelSelectorViewExpanded)
                        it.levelSelectorView.collapseSelections()
                }
                searchBinding?.searchViewEt?.clearFocus()
                searchBinding?.dragHandle?.visibility = View.VISIBLE
                searchBinding?.categoriesGridView?.isNestedScrollingEnabled = true
                searchBinding?.carouselView?.binding?.recyclerView?.isNestedScrollingEnabled = false
                searchBinding?.searchRecyclerView?.isNestedScrollingEnabled = false
                updateCategoriesPeekHeight()

                super<BottomSheetView>.expand()
            }
            PTRSearchLayoutState.Search -> {
                // Full screen with the search list, keyboard shown on the field, and scrolling
                // given to the results list instead of the grid.
                ptrMapWidget?.get()?.mapWidgetBinding?.let {
                    if (it.levelSelectorView.isLevelSelectorViewExpanded)
                        it.levelSelectorView.collapseSelections()
                }
                setFullScreenLayout()
                showSearchLayout()
                show()
                expand()
                searchBinding?.searchViewEt?.let { showKeyboard(it) }
                searchBinding?.categoriesGridView?.isNestedScrollingEnabled = false
                searchBinding?.searchRecyclerView?.isNestedScrollingEnabled = true
            }
            PTRSearchLayoutState.CategoryPois -> {
                ptrMapWidget?.get()?.mapWidgetBinding?.let {
                    if (it.levelSelectorView.isLevelSelectorViewExpanded)
                        it.levelSelectorView.collapseSelections()
                }
                view?.layoutParams = CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view?.let {
                    // Only the carousel is shown, with the sheet wrapped to it and given 250dp.
                    // The sheet is forced open and cannot be hidden. After 200ms the peek height
                    // is set to the carousel's measured height, giving it time to lay out.
                    applyBottomSheetBehavior(it, false, Utils.dpToPx(250), searchBinding?.carouselView)
                }
                searchBinding?.categoriesGridView?.visibility = View.GONE
                searchBinding?.searchSelectorLayout?.visibility = View.GONE
                searchBinding?.searchBar?.visibility = View.GONE
                searchBinding?.facilitySelectionScrollHolderLevel?.visibility = View.GONE
                searchBinding?.dragHandle?.visibility = View.GONE
                searchBinding?.carouselView?.visibility = View.VISIBLE
                ptrSearchLayoutStack.remove(PTRSearchLayoutState.Search)

                searchBinding?.carouselView?.checkAndAdvertiseLastSelectedItem()
                bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.behavior.isHideable = false
                searchBinding?.carouselView?.postDelayed({ updateBottomSheetPeekHeight() }, 200L)
            }

            else -> {}
        }

        isTakeMeThereTapped = false
    }

    // endregion

    internal fun showData(items: List<SearchItemViewModel>?) {
        // Always clears old rows first, so a null or empty list leaves the list empty; the adapter
        // is then refreshed as a whole.
        searchAdapter.items.clear()
        _searchBinding?.collapsePoiGroup?.setViewVisible(false)
        items?.let {
            if (it.isNotEmpty()) {
                searchAdapter.items.addAll(it)
            }
        }
        searchAdapter.notifyDataSetChanged()
    }
}
