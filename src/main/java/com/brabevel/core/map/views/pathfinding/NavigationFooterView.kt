/*
 * Runs the footer panel shown in a bottom sheet during navigation. It inflates its layout, colors
 * it from the map widget theme once the view is posted, and reports cancel taps and sheet
 * expansion to a listener. setModel fills in the destination title and resets the button to its
 * cancel state, setPathModel refreshes the arrival line from a path, and onDestinationReached
 * switches to the finished state. Both setListener and setNavigationFooterListener write the same
 * listener field.
 */
package com.brabevel.core.map.views.pathfinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brabevel.NavigationFooterBinding
import com.galnotro.forumevents.R
import com.brabevel.core.geojson.Feature
import com.brabevel.core.map.models.BottomSheet
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.pathfinding.model.Path
import com.brabevel.core.pathfinding.session.PathSession
import com.brabevel.core.util.BottomSheetView
import com.brabevel.core.util.Utils
import java.util.Date

class NavigationFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), BottomSheetView {

    private var listener: NavigationFooterListener? = null
    private var model: NavigationFooterModel? = null

    override lateinit var bottomSheet: BottomSheet

    private var _binding: NavigationFooterBinding? = null
    /**
     * Throws if read while _binding is null; init assigns it before any other member runs, and
     * nothing here clears it.
     */
    private val binding get() = _binding!!

    init {
        setOnClickListener {
            // Consumes clicks on the footer itself
        }
        _binding = NavigationFooterBinding.inflate(LayoutInflater.from(context), this)

        binding.cancelButton.setOnClickListener {
            listener?.onNavigationCanceledClicked()
        }

        // Theme colors and bottom sheet setup run in a posted callback, so they happen after
        // construction rather than inside it.
        binding.rootLayout.post {
            val theme = PTRMapWidgetFragment.theme
            binding.cancelText.setTextColor(theme.foregroundColor.v0)
            binding.poiNameText.setTextColor(theme.foregroundColor.v1000)
            binding.distanceText.setTextColor(theme.foregroundColor.v600)
            binding.rootLayout.setBackgroundColor(theme.backgroundColor.v1000)
            initBottomSheet(this, true, contentView = this)
        }
    }

    override fun expand() {
        super.expand()

        // The sheet state is read in a posted callback, so the listener gets the state at that
        // later moment rather than during the expand call.
        binding.cancelButton.post {
            listener?.onNavigationShown(bottomSheet.behavior.state)
        }
    }

    fun getListener(): NavigationFooterListener? {
        return listener
    }

    fun getNavigationFooterModel(): NavigationFooterModel? {
        return model
    }

    fun onDestinationReached() {
        // Puts the footer in its finished state; a later setModel call puts the cancel text and
        // danger color back.
        binding.cancelText.setText(R.string.Done)
        binding.distanceText.setText(R.string.Arrived)
        binding.cancelButton.setCardBackgroundColor(PTRMapWidgetFragment.theme.successColor.v500)
    }

    fun setListener(listener: NavigationFooterListener?) {
        this.listener = listener
    }

    fun setModel(model: NavigationFooterModel) {
        binding.cancelButton.setCardBackgroundColor(PTRMapWidgetFragment.theme.dangerColor.v600)
        binding.cancelText.setText(R.string.action_cancel)
        this.model = model
        // A destination that is a car Feature takes its title from its attributes; any other
        // destination, or a null session, uses the destination marker's text.
        val car = (model.pathSession?.destination as? Feature)
        if (car != null && car.isCar) {
            binding.poiNameText.text = car.attributes["mark_my_car_title"].toString()
        } else {
            binding.poiNameText.text = model.pathSession?.destinationMarker?.text
        }
    }

    fun setNavigationFooterListener(navigationFooterListener: NavigationFooterView.NavigationFooterListener) {
        this.listener = navigationFooterListener
    }

    fun setNavigationFooterModel(model: NavigationFooterModel?) {
        this.model = model
    }

    fun setPathModel(path: Path) {
        // travelTime is treated as seconds; for example, 90 becomes 90000 ms added to the current
        // time, then formatted as a clock time.
        val expectedArrivalTime = Date(System.currentTimeMillis() + (path.travelTime * 1000).toLong())
        val timeFormatter = Utils.getTimeFormatter(context)
        val expectedArrivalText = timeFormatter.format(expectedArrivalTime)

        val timeLeft = Utils.NamedTimeUnit.convertSecondsToDurationString(
            path.travelTime.toLong(),
            true,
            context
        )

        // Combines the arrival clock time, the remaining duration and the locale-converted
        // distance into the single distance line.
        val newText = context.getString(
            R.string.arrival_string,
            expectedArrivalText,
            timeLeft,
            Utils.convertDistanceByLocale(path, true, context)
        )

        // Only update the text when it has changed
        if (newText != binding.distanceText.text) {
            binding.distanceText.text = newText
        }
    }

    /**
     * pathSession may be null, in which case the footer title comes out null.
     */
    data class NavigationFooterModel(val pathSession: PathSession?)

    interface NavigationFooterListener {
        fun onNavigationCanceledClicked()

        fun onNavigationShown(state: Int)
    }
}
