/*
 * Custom view that draws a circular loader: a background ring, a coloured arc whose start angle
 * and sweep are animated, an optional percentage in the centre and an optional caption below. The
 * progress field chooses the mode. Null means indefinite spinning driven by the repeating
 * animator, and a value means a determinate arc anchored at 12 o'clock. Mode changes chain
 * ValueAnimators that run a fraction from 0 to 1, map it onto arcStart and arcDegrees, invalidate
 * on each frame and start the next phase when they end. Colours come from
 * PTRMapWidgetFragment.theme and sizes from XML attributes. The spinner is started or stopped on
 * attach, detach and visibility changes.
 */
package com.brabevel.core.map.views.helper_views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.mapbox.android.gestures.Utils
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import kotlin.math.min

class PTRLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    private val textPaint = TextPaint()
    private val rect = RectF()

    private lateinit var animator: ValueAnimator
    private var progressAnimator: ValueAnimator? = null

    /**
     * These values select the interpolator in createFloatAnimator, and any value other than DECEL
     * or ACCEL gives linear timing.
     */
    val DECEL = 1
    val ACCEL = 2
    val LINEAR = 3

    /**
     * Null selects spinning. Otherwise it is a fraction where 1 is a full circle, so 0.25 gives a
     * 90-degree sweep and a "25%" label.
     */
    private var progress: Float? = null
    /**
     * Angles follow Canvas.drawArc, where 0 is 3 o'clock, -90 is 12 o'clock and positive angles
     * run clockwise.
     */
    private var arcDegrees = 90f
    private var arcStart = 0f

    private val textColor: Int
    private val circleColor: Int
    private val arcColor: Int

    /**
     * A value of 0 means the size is taken from the view. The first draw stores the computed
     * value, and later draws can only shrink it through coerceAtMost.
     */
    private var circleRadius = 0f
    private var loaderTextMarginTop = 0f
    var strokeWidthArc: Float = 0f
    var strokeWidthCircle: Float = 0f
    var text: String? = null

    companion object {
        @JvmStatic
        private fun updatePercentageArcStart(
            loader: PTRLoader,
            startArcDegree: Float,
            endArcDegree: Int,
            animator: ValueAnimator
        ) {
            // Linear mix of the two angles: start -90, end 0 and ratio 0.5 give -45.
            val ratio = animator.animatedValue as Float
            loader.arcStart = ratio * (endArcDegree - startArcDegree) + startArcDegree
            loader.invalidate()
        }

        @JvmStatic
        private fun startInfiniteLoadingFromPercentage(loader: PTRLoader) {
            // The sweep is captured before animating, so it moves from its current value to the
            // spinner's 90 degrees (270 becomes 180 at ratio 0.5) while the repeating spinner
            // starts alongside.
            val startSize = loader.arcDegrees
            loader.createFloatAnimator({ animator ->
                val ratio = animator.animatedValue as Float
                loader.arcDegrees = startSize + ratio * (90f - startSize)
                loader.invalidate()
            }, type = loader.LINEAR).start()
            loader.animator.start()
        }

        @JvmStatic
        private fun updateInfiniteArcStart(loader: PTRLoader, animator: ValueAnimator) {
            // One full turn per cycle, so ratio 0.25 gives 90 degrees.
            loader.arcStart = (animator.animatedValue as Float) * 360
            loader.invalidate()
        }

        @JvmStatic
        private fun updateZeroPercentageArc(
            loader: PTRLoader, initialArcDegrees: Float,
            initialArcStartDegrees: Float, initialArcStart: Float,
            initialArcStartAngle: Int, animator: ValueAnimator
        ) {
            // Moves the sweep and the start together. Callers pass a sweep of 0 and a start of
            // 270, which is the same position as -90, so the arc shrinks to nothing at 12 o'clock.
            val ratio = animator.animatedValue as Float
            loader.arcDegrees =
                initialArcDegrees + ratio * (initialArcStartDegrees - initialArcDegrees)
            loader.arcStart =
                initialArcStart + ratio * (initialArcStartAngle - initialArcStart)
            loader.invalidate()
        }
    }


    init {
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.textAlign = Paint.Align.CENTER
        paint.textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, context.resources.displayMetrics)
        textColor = PTRMapWidgetFragment.theme.themeColor.v300
        paint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        // Builds the lateinit animator during construction so it exists before onAttachedToWindow
        // or setProgress use it.
        setupInfiniteLoading()

        circleColor = PTRMapWidgetFragment.theme.themeColor.v0
        arcColor = PTRMapWidgetFragment.theme.themeColor.baseColor

        // Defaults are radius 0 (automatic), a 5dp circle stroke, an 8dp arc stroke, the 13sp size
        // set above, and no caption.
        context.obtainStyledAttributes(attrs, R.styleable.PTRLoader).apply {
            try {
                circleRadius = getDimension(R.styleable.PTRLoader_circleRadius, 0f)
                strokeWidthCircle =
                    getDimension(R.styleable.PTRLoader_circleStrokeWidth, Utils.dpToPx(5f))
                strokeWidthArc = getDimension(R.styleable.PTRLoader_arcStrokeWidth, Utils.dpToPx(8f))
                loaderTextMarginTop = getDimension(R.styleable.PTRLoader_loaderTextMarginTop, 0f)

                paint.textSize = getDimension(R.styleable.PTRLoader_loaderTextSize, paint.textSize)
                text = getString(R.styleable.PTRLoader_loaderText)

                recycle()
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Measures height by laying the text out at the current view width with the paint's text size.
     * It returns 0 for null, which tells onDraw to reserve no caption space.
     */
    private fun calculateTextHeight(text: String?): Float {
        if (text != null) {
            textPaint.isAntiAlias = true
            textPaint.textSize = paint.textSize

            val layout = StaticLayout.Builder
                .obtain(text, 0, text.length, textPaint, width).setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false).build()

            return layout.height.toFloat()
        }

        return 0f
    }

    private fun createFloatAnimator(
        updateListener: ValueAnimator.AnimatorUpdateListener,
        doOnEnd: Runnable? = null,
        type: Int = DECEL,
        duration: Long = 500
    ): ValueAnimator {
        // Each animator only yields a 0 to 1 fraction and the listeners map it onto angles. The
        // defaults are 500 ms and decelerate timing.
        return ValueAnimator.ofFloat(0f, 1f).apply {
            setDuration(duration)
            interpolator = when (type) {
                DECEL -> DecelerateInterpolator(2f)
                ACCEL -> AccelerateInterpolator(2f)
                else -> LinearInterpolator()
            }

            addUpdateListener(updateListener)

            if (doOnEnd != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        doOnEnd.run()
                    }
                })
            }
        }
    }

    private fun drawText(canvas: Canvas, x: Float, y: Float, s: String?) {
        if (s != null) {
            // Only the style is restored, so later drawing keeps STROKE. Colour and stroke width
            // stay changed, and onDraw sets them again before the arc.
            val oldStyle = paint.style
            paint.color = textColor
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 1f
            canvas.drawText(s, x, y, paint)
            paint.style = oldStyle
        }
    }

    private fun setAnimationActive(active: Boolean) {
        // Acts only when the requested state differs from the spinner's running state. Starting
        // also needs progress to be null, so while a percentage is shown a request to activate
        // turns into a cancel.
        if (active != animator.isRunning) {
            if (active && progress == null) {
                animator.start()
            } else {
                animator.cancel()
            }
        }
    }

    private fun setProgressInstantly(percentage: Float) {
        progress = percentage
        // An arcStart of -90 pins the arc to 12 o'clock, and 0.5 gives a 180-degree sweep.
        arcDegrees = percentage * 360f
        arcStart = -90f
        invalidate()
    }

    private fun setupInfiniteLoading() {
        progress = null
        arcDegrees = 90f
        arcStart = -90f
        animator = createtInifitineLoadingAnimator()
        invalidate()
    }

    /**
     * Stops the spinner, then over 500 ms collapses the arc from its current sweep and start to a
     * sweep of 0 at 270 before running doOnEnd.
     */
    private fun transitionFromInfiniteLoadingToZeroPercentage(doOnEnd: Runnable?) {
        animator.cancel()

        val initialArcDegrees = arcDegrees
        val initialArcStart = arcStart

        createFloatAnimator({
            updateZeroPercentageArc(this, initialArcDegrees, 0f,
                initialArcStart, 270, it)
        }, doOnEnd).start()
    }

    private fun transitionFromPercentageToInfiniteLoading() {
        progressAnimator?.cancel()

        // Clearing progress first removes the centre label immediately. The arc then rotates its
        // start to 0 over 200 ms linearly, and its completion callback reshapes the sweep and
        // restarts the spinner.
        progress = null

        val startArcAngle = arcStart

        createFloatAnimator({
            updatePercentageArcStart(this, startArcAngle, 0, it)
        }, { startInfiniteLoadingFromPercentage(this) }, LINEAR, 200).start()
    }

    fun startInfiniteLoading() {
        if (progress != null) {
            transitionFromPercentageToInfiniteLoading()
        } else {
            animator.start()
        }
    }

    private fun animateToProgress(targetProgress: Float, doOnEnd: Runnable? = null) {
        progressAnimator?.cancel()

        // Animates from the current progress, or from 0 after spinning, so going from 0.2 to 0.6
        // gives 0.4 at fraction 0.5.
        val startProgress = progress?.let { return@let it.toFloat() } ?: 0f
        progressAnimator = createFloatAnimator({ animator ->
            val ratio = animator.animatedValue as Float
            setProgressInstantly(startProgress + ratio * (targetProgress - startProgress))
        }, doOnEnd)

        progressAnimator?.start()
    }

    fun createtInifitineLoadingAnimator(): ValueAnimator {
        // Repeats indefinitely at one linear turn per second, until setAnimationActive,
        // setProgress or a transition cancels it.
        val anim = createFloatAnimator({ updateInfiniteArcStart(this, it) }, null, LINEAR, 1000)
        anim.repeatCount = ValueAnimator.INFINITE

        return anim
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setAnimationActive(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        setAnimationActive(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val textPercentageHeight = calculateTextHeight(text)
        val totalInsets = if (textPercentageHeight != 0f) {
            textPercentageHeight + loaderTextMarginTop
        } else {
            textPercentageHeight
        }

        // For example, a 200x240 view with a 20px caption and a 10px margin gives insets of 30 and
        // a radius limit of 100 - 15 = 85, and the centre is raised by 15 so the caption fits
        // below.
        val minDimension = min(width, height)
        val circleRadiusToAllowTextAtBottom = (minDimension / 2f) - (totalInsets / 2.0f)
        if (circleRadius == 0f) {
            circleRadius = circleRadiusToAllowTextAtBottom
        }
        val radius = circleRadius.coerceAtMost(circleRadiusToAllowTextAtBottom)

        // Draw the big circle
        paint.style = Paint.Style.STROKE
        paint.color = circleColor
        paint.strokeWidth = strokeWidthCircle

        val transpose = if (totalInsets > 0) totalInsets / 2f else 0f

        val centerX = width / 2f
        val centerY = (height / 2f) - transpose

        // The ring is shrunk by half the arc stroke so that ring and arc share one centreline.
        canvas.drawCircle(centerX, centerY, radius - strokeWidthArc / 2f, paint)

        // Draw the progress percentage inside the circle
        val circlePercentage = progress

        if (circlePercentage != null) {
            val text = "${(circlePercentage * 100f).toInt()}%"

            val heightOfPercentageText = calculateTextHeight(text)

            // Moving the baseline down by a quarter of the text height puts the label close to the
            // visual centre.
            drawText(canvas, centerX, centerY + (heightOfPercentageText / 4f), text)
        }

        paint.color = arcColor
        paint.strokeWidth = strokeWidthArc

        // The arc box has the same diameter as the ring. It is centred in the view, then raised by
        // half the insets to match centerY.
        val diameter = 2f * radius - strokeWidthArc
        rect.set(0f, 0f, diameter, diameter)

        rect.offset((width - diameter) / 2f, (height - diameter) / 2f)

        if (totalInsets > 0) {
            rect.offset(0f, -totalInsets / 2f)
        }

        canvas.drawArc(rect, arcStart, arcDegrees, false, paint)

        if (text != null) {
            // The caption baseline sits at the bottom of the reserved inset area, nudged up by
            // 3dp.
            val offsetCauseOfAntiAliasing = Utils.dpToPx(3f)

            drawText(
                canvas,
                width / 2f,
                centerY + radius + totalInsets - offsetCauseOfAntiAliasing,
                text
            )
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        setAnimationActive(isVisible)
    }

    fun setProgress(progress: Float, animated: Boolean = true) {
        if (animated) {
            if (animator.isRunning) {
                // While spinning, this collapses the arc first and then calls itself again. By
                // then the spinner is cancelled, so the second call animates to the value.
                transitionFromInfiniteLoadingToZeroPercentage(Runnable { setProgress(progress, animated) })
                return
            }

            animateToProgress(progress)
        } else {
            // Stops the spin and any progress animation and jumps straight to the value.
            animator.cancel()
            progressAnimator?.cancel()
            setProgressInstantly(progress)
        }
    }
}
