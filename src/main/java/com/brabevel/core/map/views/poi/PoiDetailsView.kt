package com.brabevel.core.map.views.poi

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.BlueDotLocationEngine
import com.brabevel.MapDataWorker
import com.brabevel.PoiDetailLayoutBinding
import com.galnotro.forumevents.R
import com.brabevel.core.analytics.model.PTRPoiEventOrigin
import com.brabevel.core.analytics.model.PTRPoiInteractionEventAction
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.extensions.invisible
import com.brabevel.core.map.helpers.extensions.isScreenReaderOn
import com.brabevel.core.map.helpers.extensions.setFont
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.map.models.PTRPoiDaySchedule
import com.brabevel.core.map.models.PTRPoiOpenInformation
import com.brabevel.core.map.models.PTRPoiOpenState
import com.brabevel.core.map.models.PoiDetailButton
import com.brabevel.core.map.models.PoiDetailViewAction
import com.brabevel.core.map.models.PoiDetailsModel
import com.brabevel.core.map.models.events_listeners.PoiDetailEventsListener
import com.brabevel.core.map.viewmodels.PTRMapWidgetConfiguration
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PTRLoader
import com.brabevel.core.map.views.helper_views.PoiReviewModel
import com.brabevel.core.map.views.helper_views.PoiReviewView
import com.brabevel.core.map.views.poi.adapter.PoiActionsAdapter
import com.brabevel.core.map.views.poi.adapter.PoiDetailImagesAdapter
import com.brabevel.core.map.views.poi.adapter.PoiDetailTagsAdapter
import com.brabevel.core.map.views.poi.adapter.PoiOpeningTimesAdapter
import com.brabevel.core.map.views.poi.adapter.PoiOpeningTimesItem
import com.brabevel.core.map.views.poi.adapter.SpacesItemDecoration
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.pathfinding.PathFindingMode
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import com.brabevel.core.util.BottomSheetView
import com.brabevel.core.util.NoScrollLinearLayoutManager
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.animateColorChange
import com.brabevel.core.util.extensions.formatWithDifferentColors
import com.brabevel.core.util.extensions.toHexColor
import com.google.android.flexbox.FlexboxLayoutManager
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class PoiDetailsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr), BottomSheetView {

    override lateinit var bottomSheet: BottomSheet

    var poiDetailsModel: PoiDetailsModel? = null
    private var calculationFuture: Future<*>? = null
    internal var mapDataWorker: WeakReference<MapDataWorker>? = null
    internal var locationWorker: WeakReference<BlueDotLocationEngine>? = null

    var widgetConfig: PTRMapWidgetConfiguration = PTRMapWidgetConfiguration.defaultConfiguration()
        set(value) {
            field = value
            binding?.run {
                root.post {
                    if (value.isRouteSummaryEnabled) {
                        poiDetailButtonText.text = context.getString(R.string.Directions)
                    } else if (value.isPathFindingEnabled) {
                        poiDetailButtonText.text = context.getString(R.string.take_me_there)
                    } else {
                        poiDetailTakeMeThereCard.invisible()
                        accessibilityIndicatorContainer.invisible()
                    }
                }
            }
        }

    private val peekOffsetDp: Int = 28

    private var origin: PTRPoiEventOrigin = PTRPoiEventOrigin.Unknown

    var isRouteSummaryEnabled: Boolean = true
        set(value) {
            field = value
            binding?.poiDetailButtonText?.let { buttonText ->
                buttonText.post {
                    buttonText.text = if (value) buttonText.context.getString(R.string.Directions)
                    else buttonText.context.getString(R.string.take_me_there)
                }
            }
        }

    private var imageUrls: ArrayList<String> = arrayListOf()

    private val imagesAdapter: PoiDetailImagesAdapter = PoiDetailImagesAdapter(imageUrls) { position ->
        // show the selected image full screen
        FullScreenDialog(context, position, imageUrls).show()
    }

    private val tagsAdapter: PoiDetailTagsAdapter = PoiDetailTagsAdapter()

    private val actionsAdapter: PoiActionsAdapter = PoiActionsAdapter()

    private val openingTimesAdapter: PoiOpeningTimesAdapter = PoiOpeningTimesAdapter()

    private val maxDescriptionLines = 4

    var dp = 1f

    private val executorService: ExecutorService = Executors.newCachedThreadPool()
    private val pointrExecutor: PointrExecutor =
        PointrExecutor(PoiDetailsView::class.java.name)

    private var binding: PoiDetailLayoutBinding? = null
    private var priceTextView: TextView? = null

    private var primaryLoader: PTRLoader? = null
    private var secondaryLoader: PTRLoader? = null

    init {
        binding = PoiDetailLayoutBinding.inflate(LayoutInflater.from(context), this)
        binding!!.run {
            poiDetailsTitleText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v900)
            poiDetailCloseButton.imageTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v500)

            poiLocationText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)

            poiDetailTakeMeThereCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.themeColor.baseColor)
            poiDetailButtonText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v100)

            poiLocationInformationText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v100)
            openingHoursText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
            poiDetailDescriptionView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
            poiDetailReadMoreView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v500)

            poiDetailsViewContainer.backgroundTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.backgroundColor.v1000)
            viewNotchPoiDetail.backgroundTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.foregroundColor.v200)

            setOnClickListener {
                if (context.isScreenReaderOn()) {
                    Plog.v("Screen reader on")
                    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            var isLoadingPathDistance: Boolean = false
            // toggle accessible path finding and recompute the route summary distance
            accessibilityIndicatorContainer.setOnClickListener {
                if (isLoadingPathDistance) {
                    return@setOnClickListener
                }
                isLoadingPathDistance = true
                poiDetailTakeMeThereCard.layoutParams as RelativeLayout.LayoutParams
                pointrExecutor.runOnBackground {
                    val currentMode = Pointr.getPointr()?.pathManager?.currentMode
                    val isAccessible = currentMode != PathFindingMode.ACCESSIBLE
                    Pointr.getPointr()?.pathManager?.currentMode =
                        if (isAccessible) PathFindingMode.ACCESSIBLE else PathFindingMode.NORMAL

                    val model = poiDetailsModel
                    if (model != null) {
                        animateRouteSummaryIndicator(isAccessible)
                        root.post { setLoading(true) }
                        val path = Pointr.getPointr()?.pathManager?.calculatePath(listOf(model.poi))
                        val location = locationWorker?.get()?.currentLocation
                        val site = location?.site
                        if (site != null && (path != null || Pointr.getPointr()?.pathManager?.isReadyForSite(site) != true)) {
                            startPathDistanceCalculation(model) {
                                isLoadingPathDistance = false
                            }
                        } else {
                            isLoadingPathDistance = false
                            root.post { setLoading(false) }
                        }
                    }
                }
            }

            // expand or collapse the opening hours list
            openingHoursClickerView.setOnClickListener {
                toggleOpeningHours()
            }

            poiDetailCloseButton.setOnClickListener {
                notifyViewAction(PoiDetailViewAction.Dismiss)
            }
            poiDetailTakeMeThereCard.setOnClickListener {
                if (!widgetConfig.isRouteSummaryEnabled) {
                    notifyViewAction(PoiDetailViewAction.NavigateWithoutRouteSummary)
                } else {
                    notifyViewAction(PoiDetailViewAction.Navigate)
                }
            }

            // action adapter configuration
            actionsAdapter.listener = (object : PoiActionsAdapter.PoiActionsAdapterListener {
                override fun onButtonSelected(button: PoiDetailButton) {
                    notifyButtonClick(button)
                }
            })

            openingHoursRecyclerView.adapter = openingTimesAdapter
            // Tags adapter configuration
            poiDetailTagsRecyclerView.adapter = tagsAdapter
            poiDetailTagsRecyclerView.layoutManager = FlexboxLayoutManager(context, 0).apply {
                maxLine = 2
            }
            poiDetailImagesRecyclerView.adapter = imagesAdapter
            poiDetailActionsRecyclerView.adapter = actionsAdapter
            poiDetailActionsRecyclerView.layoutManager = GridLayoutManager(context, 2)
            poiDetailActionsRecyclerView.addItemDecoration(SpacesItemDecoration())

            priceTextView = TextView(context)
            styleTitleText(priceTextView!!)

        }
        primaryLoader = PTRLoader(context)
        secondaryLoader = PTRLoader(context)

        primaryLoader?.strokeWidthArc = 6f
        primaryLoader?.strokeWidthCircle = 4f

        secondaryLoader?.strokeWidthCircle = 4f
        secondaryLoader?.strokeWidthArc = 6f

        dp = context.resources.displayMetrics.density
        if (widgetConfig.isRouteSummaryEnabled) {
            binding?.poiDetailButtonText?.text = context.getString(R.string.Directions)
        } else if (widgetConfig.isPathFindingEnabled) {
            binding?.poiDetailButtonText?.text = context.getString(R.string.take_me_there)
        } else {
            binding?.poiDetailTakeMeThereCard?.invisible()
            binding?.accessibilityIndicatorContainer?.invisible()
        }
        initBottomSheet(this, false, contentView = binding!!.peekHeightView)
    }

    fun hide(onComplete: () -> Unit = {}) {
        calculationFuture?.cancel(true)

        binding?.run {
            innerContentContainer.post {
                if (bottomSheet.isExpanded) {
                    collapse()
                }
                animatePeekHeight(0, onComplete)
                origin = PTRPoiEventOrigin.Unknown
            }
        }
    }

    fun setLoading(isLoading: Boolean)
    {
        val visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding?.run {
            routeToPoiLoader?.let {
                it.visibility = visibility
            }
        }
    }

    override fun onBottomSheetStateChanged(isExpanded: Boolean) {
        super.onBottomSheetStateChanged(isExpanded)

        if (isExpanded && binding?.poiNestedScrollView?.visibility == View.VISIBLE) {
            // did expand
            val getPoi = poiDetailsModel?.poi
            if (getPoi != null) {
                Pointr.getPointr()?.analyticsManager?.addPoiInteractionEvent(getPoi, PTRPoiInteractionEventAction.Details, origin)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setModel(poiDetailsModel: PoiDetailsModel, origin: PTRPoiEventOrigin) {
        binding?.run {
            this@PoiDetailsView.poiDetailsModel = poiDetailsModel
            innerContentContainer.post {
                populateModel(origin, poiDetailsModel, this)
            }
        }
    }

    private fun setOpeningHours(schedule: PTRPoiDaySchedule?) {
        // reset view
        binding?.run {
            if (schedule == null || schedule.mapOfTimeSlots.isEmpty() || schedule.mapOfTimeSlots.values.isNullOrEmpty() || schedule.mapOfTimeSlots.values.firstOrNull { it.isNotEmpty() } == null) {
                openingHoursText.setViewVisible(false)
                openingHoursTag.setViewVisible(false)
                openingHoursClickerView.setViewVisible(false)
                openingHoursCaret.setViewVisible(false)
            } else {
                openingHoursText.setViewVisible(true)
                openingHoursTag.setViewVisible(true)
                openingHoursClickerView.setViewVisible(true)
                openingHoursCaret.setViewVisible(true)

                val mapOfOpeningTimes = schedule.mapOfTimeSlots

                val newValues = ArrayList<PoiOpeningTimesItem>()

                val poiOpenInformation: PTRPoiOpenInformation = Utils.checkStatusOfPoi(schedule, context)
                val openState = poiOpenInformation.state
                val openInformation = poiOpenInformation.statusText

                for (entry in mapOfOpeningTimes) {
                    val day = Utils.getDayNameFromKey(entry.key, context)

                    val hours = if (entry.value.isNotEmpty()) {
                        val timeIntervalValue = entry.value[0]

                        if (Utils.isBothMidnight(timeIntervalValue)) {
                            context.getString(R.string.open_24_hours)
                        } else {
                            var timeString = "${Utils.getStringFromTimeSchedule(timeIntervalValue.startTime, context)} - ${Utils.getStringFromTimeSchedule(timeIntervalValue.endTime, context)}, "
                            if (timeString.length > 2) {
                                timeString = timeString.substring(0, timeString.length - 2)
                            }
                            timeString
                        }

                    } else {
                        Plog.i("No opening time information for $day")
                        context.getString(R.string.poi_closed_text)
                    }

                    newValues.add(PoiOpeningTimesItem(day, hours))

                }

                if (openState == PTRPoiOpenState.open247) {
                    openingHoursCaret.visibility = View.INVISIBLE
                    openingHoursClickerView.visibility = View.GONE
                } else  {
                    openingHoursCaret.visibility = View.VISIBLE
                    openingHoursClickerView.visibility = View.VISIBLE
                }

                openingHoursTag.setType(openState)
                openingHoursText.text = openInformation
                openingTimesAdapter.submitList(newValues)
            }
        }
    }

    private fun setDescription(description: String) {
        binding?.run {
            if (description.isNotEmpty()) {
                poiDetailDescriptionView.visibility = View.VISIBLE
                poiDetailDescriptionView.text = description
                poiDetailDescriptionView.post {
                    updateReadMoreVisibility(this)
                }
            } else {
                poiDetailDescriptionView.visibility = View.GONE
                poiDetailReadMoreView.visibility = View.GONE
            }
        }
    }

    private fun notifyButtonClick(button: PoiDetailButton) {
        this.executorService.submit(Runnable {
            this.dispatchButtonAction(button)
        })
    }

    private fun notifyViewAction(viewAction: PoiDetailViewAction) {
        this.executorService.submit(Runnable {
            this.dispatchViewAction(viewAction)
        })
    }

    private fun dispatchButtonAction(button: PoiDetailButton) {
        mapDataWorker?.get()?.fragmentRef?.get()?.advertise { listener ->
            (listener as? PoiDetailEventsListener)?.onPoiDetailButtonAction(this, button, poiDetailsModel?.poi)
        }
    }

    private fun dispatchViewAction(viewAction: PoiDetailViewAction) {
        mapDataWorker?.get()?.fragmentRef?.get()?.advertise { listener ->
            (listener as? PoiDetailEventsListener)?.onPoiDetailViewAction(this, viewAction, poiDetailsModel?.poi)
        }
    }

    fun setBottomButtonEnabled(isEnabled: Boolean) {
        binding?.run {
            poiDetailTakeMeThereCard.isEnabled = isEnabled

            if (isEnabled) {
                poiDetailButtonText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v0)
                poiDetailTakeMeThereCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.themeColor.baseColor)
            } else {
                poiDetailTakeMeThereCard.setCardBackgroundColor(PTRMapWidgetFragment.theme.backgroundColor.v900)
                poiDetailButtonText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v300)
            }
        }
    }

    // region Private

    private fun populateModel(origin: PTRPoiEventOrigin, model: PoiDetailsModel, binding: PoiDetailLayoutBinding) {
        this.origin = origin

        val currentMode = Pointr.getPointr()?.pathManager?.currentMode
        updateRouteSummaryIndicator(currentMode == PathFindingMode.ACCESSIBLE, false)

        // reset view
        this.binding?.run {

            poiDetailDescriptionView.maxLines =  Integer.MAX_VALUE
            poiDetailReadMoreView.text = context.getString(R.string.ob_read_more)

            openingHoursRecyclerView.visibility = View.GONE
            routeToPoiLoader.visibility = View.INVISIBLE
            openingHoursCaret.rotationX = 0f

            // reset peek height
            bottomSheet.behavior.peekHeight = 0
            bottomSheet.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        val poi = model.poi
        loadLogo(poi.logo, binding)

        binding.poiDetailsTitleText.text = poi.name

        //Location information
        var floor : String = poi.level?.title ?: ""
        var building = ""
        poi.level?.let {
            building =  it.building?.title ?: ""
        }

        val titleText = "$floor / $building"

        val locationInformation = titleText.formatWithDifferentColors(
            PTRMapWidgetFragment.theme.foregroundColor.v800,
            PTRMapWidgetFragment.theme.foregroundColor.v600,
            floor.length,
            titleText.length
        )
        binding.poiLocationText.text = locationInformation

        setOpeningHours(poi.openHours)

        // Submit rating and price
        this.binding?.let { contentBinding ->
            val getPoiRating: Float? = poi.rating

            val isRatingEnable = getPoiRating?.let {
                it != PositioningTypes.INVALID_FLOAT && poi.numberOfRatings != null
            } ?: false

            val isPriceEnable: Boolean
            isPriceEnable = poi.price?.let {
                (it != PositioningTypes.INVALID_INTEGER) && (poi.priceSign?.isBlank() == false) && (poi.priceMax != null) && (poi.priceMax != PositioningTypes.INVALID_INTEGER)
            } ?: false

            this.binding?.run {

                if (isRatingEnable) {
                    val reviewView = PoiReviewView(context, null)
                    reviewView.setModel(PoiReviewModel(
                        poi.numberOfRatings!!,
                        poi.maxRating!!,
                        poi.rating!!
                    ))
                    poiReviewText.setView(reviewView)
                    poiReviewText.setSeparatorVisible(isPriceEnable)
                    poiReviewText.visibility = View.VISIBLE
                } else {
                    poiReviewText.visibility = View.GONE
                }
            }

            setPriceLevel(isPriceEnable, poi)

            if (contentBinding.poiPriceInformationText.visibility == View.GONE && contentBinding.poiReviewText.visibility == View.GONE) {
                contentBinding.poiRatingPriceContainer.visibility = View.GONE
            } else {
                contentBinding.poiRatingPriceContainer.visibility = View.VISIBLE
            }
        }

        //update route distance
        pointrExecutor.runOnBackground {
            startPathDistanceCalculation(model) {}
        }

        // update images
        val urls = poi.imageUrls
        this.binding?.run {
            val oldSize = imageUrls.size
            imageUrls.clear()
            urls?.let {
                imageUrls.addAll(it)
            }

            poiDetailImagesRecyclerView.adapter = null

            when {
                imageUrls.isEmpty() -> {
                    imagesAdapter.notifyItemRangeRemoved(0, oldSize)
                    poiDetailImagesRecyclerView.visibility = View.GONE
                }
                imageUrls.size == 1 -> {
                    imagesAdapter.setSingleImageView(true)

                    poiDetailImagesRecyclerView.visibility = View.VISIBLE
                    poiDetailImagesRecyclerView.adapter = imagesAdapter
                    poiDetailImagesRecyclerView.layoutManager =
                        NoScrollLinearLayoutManager(this@PoiDetailsView.context, RecyclerView.HORIZONTAL, false)
                }
                else -> {
                    poiDetailImagesRecyclerView.scrollToPosition(0)
                    poiDetailImagesRecyclerView.visibility = View.VISIBLE
                    poiDetailImagesRecyclerView.layoutManager =
                        LinearLayoutManager(this@PoiDetailsView.context, RecyclerView.HORIZONTAL, false)
                    imagesAdapter.setSingleImageView(false)
                    poiDetailImagesRecyclerView.adapter = imagesAdapter
                }
            }

        }

        // tags
        val tags = poi.tags
        this.binding?.run {
            tags?.let {
                poiDetailTagsRecyclerView.setViewVisible(tags.isNotEmpty())
                tagsAdapter.submitList(it)
            } ?: run {
                poiDetailTagsRecyclerView.setViewVisible(false)
                tagsAdapter.submitList(mutableListOf())
            }
        }

        // description view
        setDescription(poi.description)

        //buttons view
        val buttons = poi.buttons
        this.binding?.run {
            if (buttons != null) {
                poiDetailActionsRecyclerView.visibility = if (buttons.isNotEmpty()) View.VISIBLE else View.GONE
                actionsAdapter.submitList(buttons)
            } else {
                poiDetailActionsRecyclerView.visibility = View.GONE
                actionsAdapter.submitList(mutableListOf())
            }
        }

        val isContentPresent: Boolean = (binding.poiDetailActionsRecyclerView.visibility == View.VISIBLE) ||
                (binding.poiDetailTagsRecyclerView.visibility == View.VISIBLE) ||
                (binding.poiDetailImagesRecyclerView.visibility == View.VISIBLE) ||
                (binding.poiDetailDescriptionView.visibility == View.VISIBLE) ||
                (binding.openingHoursText.visibility == View.VISIBLE)

        binding.poiNestedScrollView.setViewVisible(isContentPresent)
        binding.viewNotchPoiDetail.visibility = binding.poiNestedScrollView.visibility


        binding.peekHeightView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.peekHeightView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val contentHeight = binding.peekHeightView.measuredHeight
                val peekWithOffset = contentHeight + Utils.dpToPx(peekOffsetDp)

                animatePeekHeight(peekWithOffset)
            }
        })
    }

    private fun setPriceLevel(isPriceVisible: Boolean, poi: Poi) {
        binding?.run {
            if (isPriceVisible) {
                val greenTextString = StringBuilder("<font color=\"${PTRMapWidgetFragment.theme.foregroundColor.v800.toHexColor}\"><b>")
                for (i: Int in 0 until poi.price!!) {
                    greenTextString.append(poi.priceSign)
                }
                greenTextString.append("</b></font>")

                val grayTextString = StringBuilder("<font color=\"${PTRMapWidgetFragment.theme.foregroundColor.v400.toHexColor}\">")
                val remainingTries = poi.priceMax!! - poi.price!!

                for (i: Int in 0 until remainingTries) {
                    grayTextString.append(poi.priceSign)
                }
                grayTextString.append("</font>")

                with(Utils) { priceTextView!!.fromHtml("$greenTextString$grayTextString") }

                priceTextView?.requestLayout()
                poiPriceInformationText.setView(priceTextView!!)
                poiPriceInformationText.setSeparatorVisible(false)
                poiPriceInformationText.visibility = View.VISIBLE
            } else {
                poiReviewText.setSeparatorVisible(false)
                poiPriceInformationText.visibility = View.GONE
            }
        }
    }

    private fun updateRouteSummaryIndicator(isAccessible: Boolean, animated: Boolean) {
        if (!PointrExecutor.isUiThread()) {
            binding?.root?.post {
                updateRouteSummaryIndicator(isAccessible, animated)
            }
        }
        binding?.run {
            if (isAccessible) {
                (poiDetailTakeMeThereCard.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_END)
                if (animated) {
                    accessibilityIndicatorText.animateColorChange(PTRMapWidgetFragment.theme.foregroundColor.v0)
                    accessibilityIndicatorImage.animateColorChange(
                        PTRMapWidgetFragment.theme.foregroundColor.v500,
                        PTRMapWidgetFragment.theme.foregroundColor.v0
                    )
                } else {
                    accessibilityIndicatorText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v0)
                    accessibilityIndicatorImage.setColorFilter(PTRMapWidgetFragment.theme.foregroundColor.v0)
                }
                accessibilityIndicatorText.text = context.getString(R.string.on)
            } else {
                (poiDetailTakeMeThereCard.layoutParams as RelativeLayout.LayoutParams).removeRule(RelativeLayout.ALIGN_PARENT_END)
                if (animated) {
                    accessibilityIndicatorText.animateColorChange(PTRMapWidgetFragment.theme.foregroundColor.v500)
                    accessibilityIndicatorImage.animateColorChange(
                        PTRMapWidgetFragment.theme.foregroundColor.v0,
                        PTRMapWidgetFragment.theme.foregroundColor.v500
                    )
                } else {
                    accessibilityIndicatorText.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v500)
                    accessibilityIndicatorImage.setColorFilter(PTRMapWidgetFragment.theme.foregroundColor.v500)
                }
                accessibilityIndicatorText.text = context.getString(R.string.off)
            }
            poiDetailTakeMeThereCard.requestLayout()
            poiDetailButtonText.requestLayout()
        }
    }

    private fun animateRouteSummaryIndicator(isAccessible: Boolean) {
        binding?.run {
            poiDetailTakeMeThereCard.post {
                val transition: TransitionSet = AutoTransition()
                transition.duration = 500L
                TransitionManager.beginDelayedTransition(poiDetailTakeMeThereCard, transition)
                updateRouteSummaryIndicator(isAccessible, true)
            }
        }
    }

    // region Utils & Helpers

    private fun updateReadMoreVisibility(binding: PoiDetailLayoutBinding) {
        val textWidth =
            if (binding.poiDetailDescriptionView.lineCount < maxDescriptionLines + 1) 0f
            else binding.poiDetailDescriptionView.layout.getLineWidth(maxDescriptionLines)

        if (textWidth == 0f) {
            binding.poiDetailReadMoreView.visibility = View.GONE
        } else {
            binding.poiDetailReadMoreView.visibility = View.VISIBLE
            binding.poiDetailDescriptionView.maxLines = maxDescriptionLines

            binding.poiDetailReadMoreView.setOnClickListener {
                onReadMoreClicked(binding)
            }
        }

    }

    private fun startPathDistanceCalculation(model: PoiDetailsModel, onComplete: () -> Unit) {
        binding?.run {
            val lastLocation = locationWorker?.get()?.currentLocation

            if (lastLocation != null && (lastLocation.isValid || lastLocation.isGeoValid && lastLocation.site != null) && model.duration != 0 && lastLocation.site == model.poi.location.site) {
                computePathDistanceText(lastLocation, model, onComplete)
            } else {
                // no usable location: hide the location information
                root.post {
                    val params = poiDetailButtonText.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.CENTER_VERTICAL)
                    poiDetailButtonText.layoutParams = params
                    poiLocationInformationText.visibility = View.GONE
                    setLoading(false)
                    onComplete()
                }
            }
        }
    }

    private fun computePathDistanceText(
        lastLocation: CalculatedLocation,
        model: PoiDetailsModel,
        onComplete: () -> Unit) {
        binding?.run {
            root.post { setLoading(true) }

            calculationFuture?.cancel(true)

            calculationFuture = executorService.submit(Runnable {
                val pathManager = Pointr.getPointr()?.pathManager
                val isPathManagerReady = mapDataWorker?.get()?.fragmentRef?.get()?.ptrMapWidgetDataManager
                    ?.waitForPathManager(lastLocation.site!!)

                if (isPathManagerReady == true) {
                    val site = lastLocation.site
                    Plog.v("Path manager became ready for site: ${site?.title}")
                    val path = pathManager?.calculatePath(listOf(model.poi))
                    var distance = 0
                    val locationText = if (path != null) {
                        val travelTime = path.travelTime
                        val durationText = Utils.NamedTimeUnit.convertSecondsToDurationString(travelTime.toLong(), true, context)
                        "$durationText - ${Utils.convertDistanceByLocale(path, false, context)}"
                    } else {
                        mapDataWorker?.get()?.let {
                            distance = it.getDistanceToPoi(model.poi)
                        }
                        val durationText = Utils.NamedTimeUnit.convertSecondsToDurationString(distance.toLong(), true, context)
                        "$durationText - ${Utils.convertDistanceByLocale(distance.toDouble(), context)}"
                    }
                    post {
                        setLoading(false)
                        val params = poiDetailButtonText.layoutParams as RelativeLayout.LayoutParams
                        params.removeRule(RelativeLayout.CENTER_VERTICAL)
                        poiDetailButtonText.layoutParams = params
                        poiLocationInformationText.text = locationText
                        poiLocationInformationText.visibility = View.VISIBLE
                        onComplete()
                    }
                } else {
                    val site = lastLocation.site
                    Plog.i("Path manager did not get ready for site: ${site?.title}")
                    val durationText = Utils.NamedTimeUnit.convertSecondsToDurationString(model.duration.toLong(), true, context)
                    val locationText = "$durationText - ${Utils.convertDistanceByLocale(model.duration.toDouble(), context)}"
                    post {
                        setLoading(false)
                        val params = poiDetailButtonText.layoutParams as RelativeLayout.LayoutParams
                        params.removeRule(RelativeLayout.CENTER_VERTICAL)
                        poiDetailButtonText.layoutParams = params
                        poiLocationInformationText.text = locationText
                        poiLocationInformationText.visibility = View.VISIBLE
                        onComplete()
                    }
                }
            })
        }
    }

    private fun styleTitleText(textView: TextView)
    {
        textView.setFont(R.font.readex_pro_regular)
        textView.setTextColor(PTRMapWidgetFragment.theme.foregroundColor.v800)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19F)
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
    }

    private fun loadLogo(url: String?, binding: PoiDetailLayoutBinding) {
        if (!url.isNullOrEmpty()) {
            binding.poiLogoImageLoader.post {
                binding.poiLogoContainerCard.visibility = View.VISIBLE
                binding.poiLogoImageLoader.visibility = View.VISIBLE
                binding.poiLogoImage.visibility = View.GONE
            }
            setLogoLoading(true)
            Glide.with(context).load(url)
                .apply(RequestOptions().override(context.resources.getDimensionPixelSize(R.dimen.poi_logo_image_width), context.resources.getDimensionPixelSize(R.dimen.poi_logo_image_height)))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        post {
                            binding.run {
                                poiLogoImageLoader.visibility = View.GONE
                                poiLogoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.poi_failed_image))
                                poiLogoImage.visibility = View.VISIBLE
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        post {
                            binding.poiLogoImageLoader.visibility = View.GONE
                            binding.poiLogoImage.visibility = View.VISIBLE
                        }
                        return false
                    }
                }).into(binding.poiLogoImage)
        } else {
            binding.poiLogoImageLoader.post {
                binding.poiLogoContainerCard.visibility = View.GONE
            }
            setLogoLoading(false)
        }
    }

    // leaves room for the logo next to the title while one is shown
    private fun setLogoLoading(hasLogo: Boolean) {
        binding?.let {
            val titleText = it.poiDetailsTitleText
            titleText.post {
                titleText.minHeight = if (hasLogo) (56 * dp).toInt() else 0
                titleText.minimumHeight = if (hasLogo) (56 * dp).toInt() else 0
            }
        }
    }

    //endregion Utils & Helpers

    // region Bottom Sheet & Expand & collapse

    private fun toggleOpeningHours() {
        binding?.run {
            TransitionManager.beginDelayedTransition(this@PoiDetailsView)

            if (openingHoursRecyclerView.visibility == View.GONE) {
                openingHoursCaret.rotationX = 180f
                openingHoursRecyclerView.visibility = View.VISIBLE
                if (bottomSheet.behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    openingHoursRecyclerView.post {
                        expandBottomSheet(bottomSheet)
                    }
                }
            } else {
                openingHoursCaret.rotationX = 0f
                openingHoursRecyclerView.visibility = View.GONE
            }
        }
    }

    private fun expandBottomSheet(bottomSheet: BottomSheet) {
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onReadMoreClicked(binding: PoiDetailLayoutBinding) {
        val self = this
        TransitionManager.beginDelayedTransition(this)
        if (binding.poiDetailDescriptionView.maxLines == maxDescriptionLines) {
            binding.poiDetailDescriptionView.maxLines = Integer.MAX_VALUE
            binding.poiDetailReadMoreView.text = self.context.getString(R.string.read_less)
        } else {
            binding.poiDetailDescriptionView.maxLines =  maxDescriptionLines
            binding.poiDetailReadMoreView.text = self.context.getString(R.string.ob_read_more)
        }
    }

}
