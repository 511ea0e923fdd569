/*
 * Bottom-sheet panel that summarizes a computed route: destination, travel time and distance, a
 * list of steps, and buttons to start navigation or close. The init block applies theme colors,
 * attaches the step adapter and click handlers, then registers the view as a bottom sheet with the
 * peek-height view as its content. Callers then pass a RouteSummaryViewModel to setModel, which
 * fills the texts on the UI thread and animates the peek height to fit the header. Button taps and
 * the end of the sheet animation are sent through the weakly held advertiser to
 * RouteSummaryEventsListener instances, and both buttons share one 500 ms click guard.
 */
package com.brabevel.core.map.views.route

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.RouteSummaryBinding
import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.helpers.extensions.isScreenReaderOn
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.map.models.RouteSummaryViewAction
import com.brabevel.core.map.models.events_listeners.RouteSummaryEventsListener
import com.brabevel.core.map.viewmodels.route.RouteSummaryViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.BottomSheetView
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.internal.advertise
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RouteSummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BottomSheetView {

    /**
     * Set to null on detach, after which every `binding?.let` block in the methods below does
     * nothing.
     */
    private var binding: RouteSummaryBinding? = null
    /**
     * Assigned only by setModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeSummaryModel: RouteSummaryViewModel

    /**
     * The root click handler reads this when a screen reader is on, so it must be assigned before
     * that click happens.
     */
    override lateinit var bottomSheet: BottomSheet

    /**
     * Added on top of the measured header height when the peek height is computed in setModel.
     */
    private val peekHeightDp = 48

    /**
     * Held weakly, so get() can return null once the target is collected. When advertiser is null
     * or cleared, taps only arm the click guard and send no event.
     */
    lateinit var ptrMapWidgetFragment: WeakReference<PTRMapWidgetFragment>
    var advertiser: WeakReference<PTRAdvertiserImpl<PTRListener>>? = null

    /**
     * Runs the 500 ms reset tasks off the main thread.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Non-null while the guard window is open. Both buttons share it, so a close tap within 500 ms
     * of a navigate tap is ignored too.
     */
    private var clickResetTask: ScheduledFuture<*>? = null

    init {
        PointrExecutor(RouteSummaryView::class.java.name)

        LayoutInflater.from(context).apply {
            this@RouteSummaryView.binding = RouteSummaryBinding.inflate(this, this@RouteSummaryView)
        }

        binding?.let { localBinding ->

            with(PTRMapWidgetFragment.theme) {
                localBinding.routeSummaryCardView.backgroundTintList =
                    ColorStateList.valueOf(this.backgroundColor.v1000)
                localBinding.viewNotchRouteSummary.backgroundTintList =
                    ColorStateList.valueOf(this.foregroundColor.v500)
                localBinding.routeSourceLabelTextView.setTextColor(this.foregroundColor.v600)
                localBinding.destinationTitleTv.setTextColor(this.foregroundColor.v600)
                localBinding.routeDestinationNameTextView.setTextColor(this.foregroundColor.v1000)
                localBinding.routeSummaryLocationInformationText.setTextColor(this.foregroundColor.v0)
                localBinding.routeStepDetailsLabelTextView.setTextColor(this.themeColor.baseColor)
                localBinding.routeSourceValueTextView.setTextColor(this.themeColor.baseColor)
                localBinding.startNavigationButton.setCardBackgroundColor(this.themeColor.baseColor)
                localBinding.startNavigationButtonTextView.setTextColor(this.foregroundColor.v0)
            }

            localBinding.routeDetailsRecyclerView.adapter = RouteStepListAdapter()

            // A click within 500 ms of the previous one only restarts the waiting period
            localBinding.startNavigationButton.setOnClickListener {
                // Example: a tap at 0 ms sends NAVIGATE and schedules the reset for 500 ms. A tap
                // at 300 ms is ignored and pushes the reset to 800 ms, and a tap at 900 ms acts
                // again.
                if (clickResetTask != null) {
                    Plog.v("Its a repetitive click within 500ms. Will not act on it")
                    clickResetTask?.cancel(true)
                    clickResetTask = scheduler.schedule({
                        Plog.v("Can now handle next click event")
                        clickResetTask = null
                    }, 500, TimeUnit.MILLISECONDS)
                } else {
                    // Only listeners that are RouteSummaryEventsListener receive the action; other
                    // listeners are skipped.
                    advertiser?.get()?.advertise { listener ->
                        if (listener is RouteSummaryEventsListener) {
                            listener.onRouteSummaryViewAction(RouteSummaryViewAction.NAVIGATE, this)
                        }
                    }
                    clickResetTask = scheduler.schedule({
                        Plog.v("Can now handle next click event")
                        clickResetTask = null
                    }, 500, TimeUnit.MILLISECONDS)
                }
            }

            // Uses the same guard as the navigate button, but reports DISMISS.
            localBinding.closeRouteSummaryImageView.setOnClickListener {
                if (clickResetTask != null) {
                    Plog.v("Its a repetitive click within 500ms. Will not act on it")
                    clickResetTask?.cancel(true)
                    clickResetTask = scheduler.schedule({
                        Plog.v("Can now handle next click event")
                        clickResetTask = null
                    }, 500, TimeUnit.MILLISECONDS)
                } else {
                    advertiser?.get()?.advertise { listener ->
                        if (listener is RouteSummaryEventsListener) {
                            listener.onRouteSummaryViewAction(RouteSummaryViewAction.DISMISS, this)
                        }
                    }
                    clickResetTask = scheduler.schedule({
                        Plog.v("Can now handle next click event")
                        clickResetTask = null
                    }, 500, TimeUnit.MILLISECONDS)
                }
            }

            // A tap on the panel itself expands the sheet only when a screen reader is on, giving
            // those users a way to open it without a drag gesture.
            setOnClickListener {
                if (context.isScreenReaderOn()) {
                    bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            //Now we are in the business of initializing the bottom sheet
            initBottomSheet(
                this,
                contentView = localBinding.routeSummaryPeekHeightView
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    /**
     * A disabled button is also drawn at 60% opacity so its state is visible.
     */
    fun setBottomButtonEnabled(isEnabled: Boolean) {
        binding?.let {
            it.startNavigationButton.isEnabled = isEnabled
            it.startNavigationButton.alpha = if (isEnabled) 1f else 0.6f
        }
    }

    /**
     * The model is stored at once, but the UI is updated in a post on the header, so it runs later
     * on the UI thread.
     */
    fun setModel(model: RouteSummaryViewModel) {
        this.routeSummaryModel = model

        binding?.let { localBinding ->
            localBinding.routeSummaryHeader.post {

                localBinding.routeDestinationNameTextView.text = model.destinationName

                // Each part is null when any link in the poi chain is null, and %s then prints
                // "null". For example, a null poi gives "null / null / null".
                val buildingName = model.poi?.location?.level?.title
                val buildingCategory = model.poi?.location?.level?.building?.displayableTitle
                val siteName = model.poi?.location?.level?.building?.site?.title

                val destinationTitle =
                    String.format("%s / %s / %s", buildingName, buildingCategory, siteName)

                localBinding.destinationTitleTv.text = destinationTitle

                // Builds the duration text, then " - ", then the distance text; travelTime is
                // passed to the duration converter as a Long of seconds.
                val source =
                    Utils.NamedTimeUnit.convertSecondsToDurationString(
                        model.path.travelTime.toLong(),
                        true,
                        context
                    ) + " - " + Utils.convertDistanceByLocale(
                        model.path,
                        false,
                        context
                    )

                // After the texts, the step adapter receives model.steps as its new item list.
                localBinding.routeSummaryLocationInformationText.text = source

                (localBinding.routeDetailsRecyclerView.adapter as RouteStepListAdapter).setItems(
                    list = model.steps
                )

                // This second post runs after the texts above have been laid out, so
                // measuredHeight includes them. Example: a 120 px header plus dpToPx(48), if that
                // gives 96, makes a peek height of 216 px.
                localBinding.routeSummaryPeekHeightView.post {
                    val headerHeight = localBinding.routeSummaryPeekHeightView.measuredHeight
                    val peakHeight = headerHeight + Utils.dpToPx(this.peekHeightDp)
                    animatePeekHeight(peakHeight)
                }
            }


        }
    }

    /**
     * GONE rather than INVISIBLE removes the button from the layout when no path was found.
     */
    fun updatePathFindingStatus(pathfindingSucceeded: Boolean) {
        binding?.let { localBinding ->
            if (pathfindingSucceeded) {
                localBinding.startNavigationButton.visibility = View.VISIBLE
            } else {
                localBinding.startNavigationButton.visibility = View.GONE
            }
        }

    }

    /**
     * SHOWN is reported for every state value passed in, since state is not checked.
     */
    override fun onAnimationEnd(state: Int) {
        advertiser?.get()?.advertise { listener ->
            if (listener is RouteSummaryEventsListener) {
                listener.onRouteSummaryViewAction(RouteSummaryViewAction.SHOWN, this)
            }
        }

    }
}
