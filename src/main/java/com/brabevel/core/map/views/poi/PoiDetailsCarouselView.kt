/*
 * Shows a category's points of interest as a horizontal, snapping card carousel and keeps one
 * selected card in step with the highlighted pin on the map and with focus, detail and navigate
 * events sent to search listeners. A caller first uses setLoading, which posts a reset that shows
 * the loader and empties the list. setModel then posts either the empty message or the insertion
 * of results, and it advertises and shows the map pins at once. Selection from scroll-idle or card
 * clicks goes through selectAndHighlightItemAt into selectModel, which deselects the previous
 * model and posts an adapter refresh at model.position. The adapter is built over
 * poiDetailsModels, and every change to that list is followed by a matching notify call.
 */
package com.brabevel.core.map.views.poi

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brabevel.PoiCarouselBinding
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.helpers.AlignStartPagerSnapHelper
import com.brabevel.core.map.models.PTRSearchAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.models.events_listeners.SearchEventsListener
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.poi.adapter.PoiDetailsCarouselAdapter
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.internal.advertise
import java.lang.ref.WeakReference
import java.util.concurrent.FutureTask

class PoiDetailsCarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val adapter: PoiDetailsCarouselAdapter
    /**
     * Backing list for the adapter: showSearchResults appends to it, and onCloseClicked and
     * showCategoryEmpty empty it.
     */
    private val poiDetailsModels = ArrayList<PoiDetailsModel>()
    /**
     * The current card; its position field is compared with scroll positions and is used as the
     * adapter index for refreshes.
     */
    private var selectedModel: PoiDetailsModel? = null
    private var _binding: PoiCarouselBinding? = null
    /**
     * Throws a NullPointerException once onDetachedFromWindow has cleared _binding, so public
     * methods that read binding must not be called after detach.
     */
    val binding: PoiCarouselBinding get() = _binding!!
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Acts only when scrolling settles, so intermediate positions during a fling never
            // change the selection.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Returns -1 when no item is fully visible, and selectAndHighlightItemAt's
                    // range check rejects that value.
                    val position = layoutManager.findLastCompletelyVisibleItemPosition()
                    selectAndHighlightItemAt(position)
                }
            }
        }
    }

    /**
     * Registered by onTakeMeThereClicked; when loading ends it clears the route spinner and
     * unregisters itself, so it acts once per navigation request.
     */
    private val poiLoadListener = object : PoiDetailEventsListener {
        override fun setLoading(poiDetailsView: PoiDetailsView, setLoading: Boolean) {
            if (!setLoading) {
                clearSelection()
                ptrMapWidgetFragment?.get()?.removeListener(this)
            }
        }
    }

    /**
     * Does nothing when no card is selected; otherwise it replays the focus events and re-shows
     * the pins for the whole list.
     */
    fun checkAndAdvertiseLastSelectedItem() {
        with(binding) {
            selectedModel?.let { lastSelectedModel ->
                advertiser?.get()
                    ?.advertise { ptrListener ->
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.FocusOnPoiTilted, lastSelectedModel, PTRPoiEventOrigin.Categories)
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.FocusOnPoiTilted, lastSelectedModel)
                        // This call sits inside the advertise block, so the pins are re-shown only
                        // when advertiser is set and its referent is still present.
                        ptrMapWidgetFragment?.get()?.mapFragment?.showQuickAccessPois(lastSelectedModel.poi, poiDetailsModels.map { it.poi })
                    }
            }
        }
    }

    /**
     * Assigned in init, where it becomes the recyclerView's horizontal layout manager.
     */
    var manager: LinearLayoutManager
    /**
     * The three collaborators below are optional and held weakly or nullable; every call through
     * them is skipped when they are unset or cleared.
     */
    internal var advertiser: WeakReference<PTRAdvertiserImpl<PTRListener>>? = null
    internal var listener: CategoryPoisListener? = null
    internal var ptrMapWidgetFragment: WeakReference<PTRMapWidgetFragment>? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _binding = null
    }

    init {
        val alignSnapHelper = AlignStartPagerSnapHelper()

        adapter = PoiDetailsCarouselAdapter(poiDetailsModels)

        // Passing this as the parent attaches the inflated layout directly to this
        // ConstraintLayout.
        _binding = PoiCarouselBinding.inflate(LayoutInflater.from(context), this)

        // Colours are read once at construction, so a later theme change does not recolour an
        // existing carousel.
        val theme = PTRMapWidgetFragment.theme

        with(binding) {
            carouselCard.setCardBackgroundColor(theme.backgroundColor.v1000)
            contentLayout.setBackgroundColor(theme.backgroundColor.v1000)
            backButton.imageTintList = ColorStateList.valueOf(theme.foregroundColor.v500)
            titleText.setTextColor(theme.themeColor.baseColor)
            noItemText.setBackgroundResource(R.drawable.rect_manatee_round_10dp)
            noItemText.setTextColor(theme.foregroundColor.v400)
            noItemText.backgroundTintList = ColorStateList.valueOf(theme.backgroundColor.v900)

            backButton.setOnClickListener { onCloseClicked(it) }
            // The title reuses the back button's click handler, so it also closes the carousel.
            titleText.setOnClickListener { onTitleClicked(this, it) }

            noItemText.text = context.getString(R.string.no_item_found)

            adapter.listener = object : PoiDetailsCarouselAdapter.PoiDetailsCarouselItemsListener {
                override fun onPoiCardClicked(poiDetailModel: PoiDetailsModel, position: Int) {
                    Plog.v("Poi item clicked for: ${poiDetailModel.poi.name}")
                    // The scroll is posted, so it runs after the current click dispatch has
                    // finished.
                    this@PoiDetailsCarouselView.post {
                        this@PoiDetailsCarouselView
                            .scrollToAndSelect(this@with, position)
                    }
                }

                override fun onPoiDetailsClicked(poiDetailModel: PoiDetailsModel) {
                    Plog.v("Details clicked for poi: ${poiDetailModel.poi.name}")
                    clearSelection()
                    ptrMapWidgetFragment?.get()?.mapFragment?.hideQuickAccessPois()
                    // Falls back to 0 when the fragment, its data worker or the distance is
                    // unavailable.
                    poiDetailModel.duration = ptrMapWidgetFragment?.get()?.mapDataWorker?.getPoiDistance(poiDetailModel.poi) ?: 0

                    advertiser?.get()
                        ?.advertise { ptrListener ->
                            (ptrListener as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.ShowPoiDetail, poiDetailModel, PTRPoiEventOrigin.Categories)
                            (ptrListener as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.ShowPoiDetail, poiDetailModel)
                        }
                }

                override fun onTakeMeThereClicked(poiDetailModel: PoiDetailsModel) {
                    Plog.v("Take me there clicked for poi: ${poiDetailModel.poi.name}")
                    // Marks the currently selected model as calculating, not necessarily the model
                    // passed to this callback.
                    calculateRoute()
                    // Lets the end of route loading clear the spinner that calculateRoute just
                    // set.
                    ptrMapWidgetFragment?.get()?.addListener(poiLoadListener)
                    advertiser?.get()
                        ?.advertise { ptrListener ->
                            (ptrListener as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.NavigateToPoi, poiDetailModel, PTRPoiEventOrigin.Categories)
                            (ptrListener as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.NavigateToPoi, poiDetailModel)
                        }
                }

            }

            alignSnapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(scrollListener)
            manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = manager
            recyclerView.adapter = adapter
        }

    }

    private fun onCloseClicked(view: View) {
        clearSelection()
        // clearSelection leaves selectedModel set, so closing resets it here.
        selectedModel = null
        val size = poiDetailsModels.size
        poiDetailsModels.clear()
        // The size is captured before clearing; for example, 5 cards give a removal of range 0 to
        // 4.
        adapter.notifyItemRangeRemoved(0, size)
        ptrMapWidgetFragment?.get()?.mapFragment?.hideQuickAccessPois()
        listener?.onCategoryPoisClosed()
    }

    private fun onTitleClicked(binding: PoiCarouselBinding, view: View) {
        binding.backButton.performClick()
    }

    internal fun clearSelection() {
        // Pending route work is cancelled even when nothing is selected.
        ptrMapWidgetFragment?.get()?.mapFragment?.routeWorker?.cancelPending()
        selectedModel?.let { model ->
            model.isCalculatingRoute = false
            // The flag changes at once, but the card refresh runs on a later main-thread pass.
            this.post {
                refreshPoiItem(model)
            }
        }
    }

    internal fun calculateRoute() {
        selectedModel?.let { model ->
            model.isCalculatingRoute = true
            this.post {
                refreshPoiItem(model)
            }
        }
    }

    private fun refreshPoiItem(poiDetailsModel: PoiDetailsModel) {
        // Relies on model.position matching the model's index in poiDetailsModels.
        adapter.notifyItemChanged(poiDetailsModel.position)
    }

    fun setModel(listOfPoiDetails: List<PoiDetailsModel>, searchTask: FutureTask<*>? = null) {
        with(binding) {
            if (listOfPoiDetails.isEmpty()) {
                // Only the loader and message change; the recyclerView keeps its current
                // visibility.
                rootLayout.post { showNoItemsMessage(this) }
            } else {
                // Auto select first item
                val model = listOfPoiDetails.first()

                // The cards are inserted later on the UI queue, while the events and pins below
                // are issued immediately, and these are not undone if the posted insert is
                // skipped.
                rootLayout.post { showSearchResults(searchTask, this, listOfPoiDetails, model) }

                advertiser?.get()
                    ?.advertise { ptrListener ->
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.FocusOnPoiTilted, model, PTRPoiEventOrigin.Categories)
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.FocusOnPoiTilted, model)
                    }

                // Show quick access pois
                ptrMapWidgetFragment?.get()?.mapFragment?.showQuickAccessPois(model.poi, listOfPoiDetails.map { it.poi })

                // highlight first one

                ptrMapWidgetFragment?.get()?.mapFragment?.highlightQuickAccessPoi(model.poi)
            }
        }
    }

    private fun showSearchResults(searchTask: FutureTask<*>?, binding: PoiCarouselBinding, listOfPoiDetails: List<PoiDetailsModel>, model: PoiDetailsModel) {
        // A search that was cancelled before this post ran adds nothing and leaves the loader as
        // it is.
        if (searchTask?.isCancelled == true) return
        with(binding) {
            recyclerView.visibility = View.GONE
            poiDetailsModels.addAll(listOfPoiDetails)
            // The insert starts at the old size; for example, 2 existing models plus 3 new ones
            // give an insertion at index 2 with a count of 3.
            recyclerView.adapter?.notifyItemRangeInserted(poiDetailsModels.size - listOfPoiDetails.size, listOfPoiDetails.size)

            // Reset to the first card, matching the model chosen for auto-selection in setModel.
            recyclerView.scrollToPosition(0)
            selectModel(model)

            loader.visibility = View.GONE
            noItemText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun selectModel(model: PoiDetailsModel) {
        // Deselects the previous card and stops its route spinner before the new card takes over.
        selectedModel?.let {
            it.isSelected = false
            clearSelection()
        }
        model.isSelected = true
        selectedModel = model

        this.post {
            refreshPoiItemOnPost(model)
        }
    }

    private fun refreshPoiItemOnPost(model: PoiDetailsModel) {
        adapter.notifyItemChanged(model.position)
    }

    private fun scrollToAndSelect(binding: PoiCarouselBinding, position: Int) {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Aligns the clicked card 10 pixels from the start edge.
            layoutManager.scrollToPositionWithOffset(position, 10)
        }
        selectAndHighlightItemAt(position)
    }

    fun selectAndHighlightItemAt(position: Int) {
        // The range check covers -1 and stale positions; repeating the current position is
        // skipped, so an idle scroll on the same card sends no duplicate events.
        if (position >= 0 && position < poiDetailsModels.size) {
            if (position != selectedModel?.position) {
                val model = poiDetailsModels[position]
                selectModel(model)
                ptrMapWidgetFragment?.get()?.mapFragment?.highlightQuickAccessPoi(model.poi)
                advertiser?.get()
                    ?.advertise { ptrListener ->
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoiWithOrigin(PTRSearchAction.FocusOnPoiTilted, model, PTRPoiEventOrigin.Categories)
                        (ptrListener as? SearchEventsListener)?.onSearchEventForPoi(PTRSearchAction.FocusOnPoiTilted, model)
                    }
            }
        }
    }

    fun setLoading(categoryName: String) {
        with(binding) {
            // Posted, so the reset runs after work already queued on the view.
            post {
                showCategoryEmpty(this, categoryName)
            }
        }

    }

    private fun showCategoryEmpty(binding: PoiCarouselBinding, categoryName: String) {
        with(binding) {
            loader.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            noItemText.visibility = View.GONE
            titleText.text = categoryName
            // Clears the selection much as closing does, but it keeps the map pins and does not
            // notify listener.
            selectedModel?.let {
                it.isSelected = false
                clearSelection()
            }
            selectedModel = null
            val size = poiDetailsModels.size
            poiDetailsModels.clear()
            adapter.notifyItemRangeRemoved(0, size)
        }
    }

    private fun showNoItemsMessage(binding: PoiCarouselBinding) {
        with(binding) {
            loader.visibility = View.GONE
            // The recyclerView is left as showCategoryEmpty set it, which is hidden.
            noItemText.visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host, which is told when the user closes the carousel through the back
     * button or the title.
     */
    interface CategoryPoisListener {
        fun onCategoryPoisClosed()
    }
}
