/*
 * Draws a navigation header with the current step's icon, message and distance, a progress bar
 * whose marker slides toward a destination flag, and three pulsing rings. show() paints icons and
 * theme colours. setNavigationMainModel is then called for each direction update. The first call
 * after creation or dismiss() records the progress baseline and starts the pulse loop, and later
 * calls animate the bar. onDestinationReached finishes the bar and tints the header with the
 * success colour. dismiss() clears the shared state (currentDirection, maxProgress baseline, pulse
 * callbacks on the main-looper handler) so the next update starts fresh. When a screen reader is
 * on, same-step distance changes are throttled by an announce period instead of being shown at
 * once.
 */
package com.brabevel.core.map.views.pathfinding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brabevel.DirectionInfoBinding
import com.brabevel.NavigationHeaderBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.Pointr
import com.brabevel.core.map.helpers.AnimUtils
import com.brabevel.core.map.helpers.extensions.isScreenReaderOn
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.pathfinding.model.LiveDirection
import com.brabevel.core.pathfinding.model.LiveDirectionType
import com.brabevel.core.util.Utils
import com.brabevel.core.util.extensions.getDrawableWithTintColor

class NavigationHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Drawable resource ids. When null, show() and onDestinationReached fall back to default
     * drawables tinted from the theme.
     */
    var destinationIcon: Int? = null
    var progressIcon: Int? = null
    /**
     * A null value means no local override, so the global configuration decides.
     */
    private var themeAccentColorEnabled: Boolean? = null

    fun setNavigationHeaderThemeAccentColorEnabled(enabled: Boolean) {
        themeAccentColorEnabled = enabled
    }

    /**
     * Resolution order is the local override, then the global user-interface flag, then true when
     * neither is set.
     */
    fun isNavigationHeaderThemeAccentColorEnabled(): Boolean {
        return themeAccentColorEnabled
            ?: Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.isNavigationHeaderThemeAccentColor
            ?: true
    }

    /**
     * Declared before the init block, so it is already inflated when init touches mainView.
     */
    val binding = NavigationHeaderBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Read once at construction, so theme changes made afterwards do not reach the icon cards.
     */
    private val cardColor = PTRMapWidgetFragment.theme.foregroundColor.v100
    /**
     * Largest progress value seen since currentDirection was last null. It is the denominator of
     * the completed fraction and never shrinks within a session.
     */
    private var maxProgress = 0f
    /**
     * Null means no update has been received yet. setNavigationMainModel uses that to record the
     * baseline and start the pulse, and dismiss() sets it back.
     */
    private var currentDirection: LiveDirection? = null
    private var widthAnimator: ValueAnimator? = null
    private var marginAnimator: ValueAnimator? = null
    private val pulseRunnable = PulseRunnable()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at Long.MAX_VALUE so the elapsed time would be negative and no throttled announcement
     * fires before a bind stamps a real time.
     */
    private var lastAnnounceTime = Long.MAX_VALUE

    init {
        binding.mainView.root.background = null
    }

    /**
     * Each run scales the three rings to 2x while fading them out over 1000, 700 and 400 ms,
     * resets them, then reposts itself. It loops until handler.removeCallbacks(pulseRunnable) is
     * called.
     */
    private inner class PulseRunnable : Runnable {

        override fun run() {
            binding.animationImage
                .animate()
                .scaleX(2f)
                .scaleY(2f)
                .alpha(0f)
                .setDuration(1000)
                .withEndAction {
                    resetOuterPulse(binding.animationImage)
                }
            binding.animationImage2
                .animate()
                .scaleX(2f)
                .scaleY(2f)
                .alpha(0f)
                .setDuration(700)
                .withEndAction {
                    resetMiddlePulse(binding.animationImage2)
                }
            binding.animationImage3
                .animate()
                .scaleX(2f)
                .scaleY(2f)
                .alpha(0f)
                .setDuration(400)
                .withEndAction {
                    resetInnerPulse(binding.animationImage3)
                }
            // The 1000 ms repost matches the outer ring's duration, so a new cycle begins about
            // when that ring is reset.
            handler.postDelayed(this, 1000)
        }

        /**
         * The three reset helpers are identical and restore scale 1 and full opacity after a
         * ring's fade ends.
         */
        private fun resetOuterPulse(view: ImageView) {
            view.apply {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }

        private fun resetMiddlePulse(view: ImageView) {
            view.apply {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }

        private fun resetInnerPulse(view: ImageView) {
            view.apply {
                scaleX = 1f
                scaleY = 1f
                alpha = 1f
            }
        }
    }

    /**
     * Picks for_str for Straight steps and in_str for every other type, then fills it with the
     * locale-converted distance of the step.
     */
    private fun buildDirectionText(currentDirection: LiveDirection): String {

        val direction = when (currentDirection.type) {
            LiveDirectionType.Straight -> {
                R.string.for_str
            }
            else -> {
                R.string.in_str
            }
        }

        return context.getString(
            direction, Utils.convertDistanceByLocale(
                currentDirection,
                context
            )
        )

    }

    /**
     * Colours the icon, message and distance with v0 when the accent colour is on and v1000
     * otherwise. It then stamps lastAnnounceTime so the screen-reader throttle counts from this
     * bind.
     */
    private fun bindDirection(
        view: DirectionInfoBinding,
        currentDirection: LiveDirection,
        animate: Boolean
    ) {

        PTRMapWidgetFragment.theme
        view.directionIcon.setImageResource(currentDirection.getIcon())
        view.directionIcon.imageTintList = ColorStateList.valueOf(
            when (isNavigationHeaderThemeAccentColorEnabled()) {
                true -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                }
                false -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v1000
                }
            }
        )
        view.directionMessage.text = currentDirection.message
        view.directionMessage.setTextColor(
            when (isNavigationHeaderThemeAccentColorEnabled()) {
                true -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                }
                false -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v1000
                }
            }
        )
        view.distanceLeftToNextNode.setTextColor(
            when (isNavigationHeaderThemeAccentColorEnabled()) {
                true -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v0
                }
                false -> {
                    PTRMapWidgetFragment.theme.foregroundColor.v1000
                }
            }
        )
        // In animate mode the distance text is cleared but its visibility is left unchanged.
        // Otherwise visibility follows shouldDisplayDistance and text is set only when shown.
        if (animate) {
            view.distanceLeftToNextNode.text = null
        } else {
            view.distanceLeftToNextNode.setViewVisible(currentDirection.shouldDisplayDistance)
            if (currentDirection.shouldDisplayDistance) {
                view.distanceLeftToNextNode.text = buildDirectionText(currentDirection)
            }
        }
        lastAnnounceTime = System.currentTimeMillis()

    }

    fun setNavigationMainModel(
        animate: Boolean,
        liveDirection: LiveDirection,
        totalProgress: Float
    ) {
        // run() executes the first pulse synchronously and queues the following ones, so the loop
        // starts here.
        if (this.currentDirection == null) {
            this.maxProgress = totalProgress
            pulseRunnable.run()
        } else {
            // The baseline grows when a larger value arrives, for example after a longer remaining
            // route, so the fraction never exceeds its bounds through a stale maximum.
            if (totalProgress > maxProgress) {
                maxProgress = totalProgress
            }

            // The argument is treated as a remaining amount. With maxProgress 200 and
            // totalProgress 50 the completed fraction is 150/200 = 0.75, clamped to the range 0 to
            // 1.
            animateProgress(
                (((maxProgress - totalProgress) / maxProgress).coerceAtLeast(0f)).coerceAtMost(1f)
            )
        }

        // With a screen reader on, a changed step binds immediately without a fade. An unchanged
        // step only refreshes once per announce period.
        if (context.isScreenReaderOn()) {
            val cachedDirection = this.currentDirection
            if (cachedDirection == null || !cachedDirection.isSameExceptDistance(liveDirection)) {
                bindDirection(binding.mainView, liveDirection, animate)
                lastAnnounceTime = System.currentTimeMillis()
                this.currentDirection = liveDirection
            } else {
                binding.mainView.distanceLeftToNextNode.setViewVisible(liveDirection.shouldDisplayDistance)

                // The period comes from configuration and defaults to 10 seconds, so by default
                // more than 10000 ms must pass since the last bind or announcement.
                val elapsedSinceLastAnnouncement = System.currentTimeMillis() - lastAnnounceTime
                val shouldAnnounceOnScreenReader =
                    elapsedSinceLastAnnouncement > (Pointr.getPointr()?.configurationManager?.globalConfiguration?.userInterfaceConfiguration?.accessibilityAnnouncePeriodInSec
                        ?: 10) * 1000

                if (shouldAnnounceOnScreenReader) {
                    // cachedDirection is the last announced step, so a changed distance rewrites
                    // the text. An unchanged distance is spoken explicitly as message plus
                    // distance.
                    when (cachedDirection.distance != liveDirection.distance) {
                        true -> {
                            binding.mainView.distanceLeftToNextNode.text =
                                buildDirectionText(liveDirection)
                        }

                        else -> {
                            binding.mainView.root.announceForAccessibility(
                                """${liveDirection.message} ${buildDirectionText(liveDirection)}"""
                            )
                        }
                    }
                    // currentDirection advances only when an announcement happens, so updates
                    // inside the period are compared with the last announced step.
                    lastAnnounceTime = System.currentTimeMillis()
                    this.currentDirection = liveDirection
                }
            }
        } else {
            // A new step runs AnimUtils.alphaAnimator on the main view and binds only when that
            // animation ends, so the step's icon and message are not swapped before then.
            if (this.currentDirection == null || !this.currentDirection!!.isSameExceptDistance(
                    liveDirection
                )
            ) {
                binding.mainView.root.apply {
                    AnimUtils.alphaAnimator(
                        this,
                        1f,
                        null,
                        0,
                        200
                    ).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            bindDirection(binding.mainView, liveDirection, animate)
                        }
                    }).start()
                }
            } else {
                // Same step with a new distance: the text updates immediately with no animation.
                binding.mainView.distanceLeftToNextNode.setViewVisible(liveDirection.shouldDisplayDistance)
                if (liveDirection.shouldDisplayDistance) {
                    binding.mainView.distanceLeftToNextNode.text = buildDirectionText(liveDirection)
                }
            }

            // Set before the animation ends, so an update arriving during the fade is compared
            // with this new step, not the previous one.
            this.currentDirection = liveDirection
        }

    }

    /**
     * Takes the completed fraction in 0..1. Running animators are cancelled first so only one pair
     * writes the shared layout params.
     */
    private fun animateProgress(totalProgress: Float) {

        widthAnimator?.cancel()
        marginAnimator?.cancel()

        // Example: width 1000 px, marker 100 px, fraction 0.5 gives a start margin of 450 px.
        val destinationStartMargin = (width - binding.progressImage.width) * totalProgress
        val destinationProgressWidth =
            if (binding.directionsContainer.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                (width - binding.progressImage.width) * totalProgress
            } else {
                // In RTL this is measured from the other edge. The same example gives 1000 - 450 =
                // 550.
                width - ((width - binding.progressImage.width) * totalProgress)
            }

        val progressImageLayoutParams = (binding.progressImage.layoutParams
                as ViewGroup.MarginLayoutParams)

        val progressBarLayoutParams = (binding.progressBar.layoutParams
                as ViewGroup.MarginLayoutParams)

        // The animation starts from the marker's current margin on the side matching the layout
        // direction.
        val currentMargin =
            if (binding.directionsContainer.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                progressImageLayoutParams.leftMargin
            } else {
                progressImageLayoutParams.rightMargin
            }

        // Both branches come out equal. LTR gives 450 + 20dp, and RTL gives 1000 - (550 - 20dp) =
        // 450 + 20dp, so the bar always reaches 20dp past the marker's start margin.
        val newWidth =
            if (binding.directionsContainer.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                destinationProgressWidth + Utils.dpToPx(20)
            } else {
                width - (destinationProgressWidth - Utils.dpToPx(20))
            }

        // Each frame mutates the captured params object and requests layout, because changing the
        // params alone does not re-measure the view.
        marginAnimator = AnimUtils.startIntAnimator(
            currentMargin,
            destinationStartMargin.toInt()
        ) {
            if (binding.directionsContainer.layoutDirection != View.LAYOUT_DIRECTION_RTL) {
                progressImageLayoutParams.leftMargin = it.animatedValue as Int
            } else {
                progressImageLayoutParams.rightMargin = it.animatedValue as Int
            }
            binding.progressImage.requestLayout()
        }

        widthAnimator = AnimUtils.startIntAnimator(
            progressBarLayoutParams.width,
            newWidth.toInt()
        ) {
            progressBarLayoutParams.width = it.animatedValue as Int
            binding.progressBar.requestLayout()
        }
    }

    /**
     * The pulse is removed both before and after setNavigationMainModel. If currentDirection is
     * null, that call runs pulseRunnable, which requeues itself, and the second removal drops it.
     */
    fun onDestinationReached(liveDirection: LiveDirection) {

        handler.removeCallbacks(pulseRunnable)
        // Passing 1f with animate true clears the distance text on a rebind, and
        // animateProgress(1f) below fills the bar.
        setNavigationMainModel(true, liveDirection, 1f)
        handler.removeCallbacks(pulseRunnable)
        with(binding.progressImageView) {
            // Posted so the marker icon changes after the queued work already on the view's
            // message queue.
            post {
                destinationIcon?.let()
                {
                    setImageResource(it)
                    binding.progressImage.setCardBackgroundColor(Color.TRANSPARENT)
                } ?: run {
                    setImageDrawable(
                        context.getDrawableWithTintColor(
                            R.drawable.destination_flag,
                            if (isNavigationHeaderThemeAccentColorEnabled()) {
                                PTRMapWidgetFragment.theme.themeColor.baseColor
                            } else {
                                PTRMapWidgetFragment.theme.foregroundColor.v1000
                            }
                        )
                    )
                }
            }
        }

        animateProgress(1f)

        val initialColor: Int =
            if (isNavigationHeaderThemeAccentColorEnabled()) {
                PTRMapWidgetFragment.theme.themeColor.baseColor
            } else {
                PTRMapWidgetFragment.theme.backgroundColor.v1000
            }

        // Fades the header from its resting colour to the success colour. The safe call allows
        // startColorAnimator to return null, in which case the 2000 ms duration is not applied.
        AnimUtils.startColorAnimator(
            initialColor,
            PTRMapWidgetFragment.theme.successColor.v600
        ) {
            binding.mainView.root
                .setBackgroundColor(it.animatedValue as Int)
        }?.duration = 2000
    }

    /**
     * Custom icons get transparent cards, while the default tinted drawables sit on cardColor. The
     * view is then made visible and opaque instantly.
     */
    fun show() {
        //Progress icon
        progressIcon?.let()
        {
            binding.progressImageView.setImageResource(it)
            binding.progressImage.setCardBackgroundColor(Color.TRANSPARENT)
        }
            ?: run {
                val icon = context.getDrawableWithTintColor(
                    R.drawable.follow_the_line,
                    if (isNavigationHeaderThemeAccentColorEnabled()) {
                        PTRMapWidgetFragment.theme.foregroundColor.baseColor
                    } else {
                        PTRMapWidgetFragment.theme.foregroundColor.v1000
                    }
                )
                binding.progressImageView.setImageDrawable(icon)
                binding.progressImage.setCardBackgroundColor(cardColor)
            }

        //Destination icon
        destinationIcon?.let()
        {
            binding.flagImageView.setImageResource(it)
            binding.flagImage.setCardBackgroundColor(Color.TRANSPARENT)
        }
            ?: run {
                val icon = context.getDrawableWithTintColor(
                    R.drawable.destination_flag,
                    if (isNavigationHeaderThemeAccentColorEnabled()) {
                        PTRMapWidgetFragment.theme.themeColor.baseColor
                    } else {
                        PTRMapWidgetFragment.theme.foregroundColor.v1000
                    }
                )
                binding.flagImageView.setImageDrawable(icon)
                binding.flagImage.setCardBackgroundColor(cardColor)
            }

        binding.mainView.root.setBackgroundColor(
            if (isNavigationHeaderThemeAccentColorEnabled()) {
                PTRMapWidgetFragment.theme.themeColor.baseColor
            } else {
                PTRMapWidgetFragment.theme.backgroundColor.v1000
            }
        )

        binding.directionsContainer.setBackgroundColor(
            if (isNavigationHeaderThemeAccentColorEnabled()) {
                PTRMapWidgetFragment.theme.themeColor.baseColor
            } else {
                PTRMapWidgetFragment.theme.backgroundColor.v1000
            }
        )

        binding.progressBar.setBackgroundColor(PTRMapWidgetFragment.theme.successColor.v600)

        binding.progressBarBackground.setBackgroundColor(
            if (isNavigationHeaderThemeAccentColorEnabled()) {
                PTRMapWidgetFragment.theme.themeColor.v900
            } else {
                PTRMapWidgetFragment.theme.themeColor.baseColor
            }
        )

        visibility = View.VISIBLE

        AnimUtils.alphaAnimator(this, 1f, duration = 0).start()

        // With a screen reader on, the progress bar, flag, marker and pulse rings are hidden,
        // leaving only the text directions.
        if (context != null && context.isScreenReaderOn()) {
            binding.progressBarBackground.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            binding.flagImage.visibility = View.GONE
            binding.animationImage.visibility = View.GONE
            binding.animationImage2.visibility = View.GONE
            binding.animationImage3.visibility = View.GONE
            binding.progressImage.visibility = View.GONE
        }
    }

    /**
     * Clearing currentDirection makes the next update behave as the first one, so it records a new
     * baseline and restarts the pulse. The bar is also animated back to empty.
     */
    fun dismiss() {
        dismissInstant()
        currentDirection = null
        animateProgress(0f)
        handler.removeCallbacks(pulseRunnable)
    }

    /**
     * Hides the view without touching direction, progress or pulse state, so a later show() and
     * update continue where they left off.
     */
    fun dismissInstant() {
        alpha = 0f
        visibility = View.GONE
    }
}
