/*
 * Turns drag gestures into a simulated position. A knob follows the finger inside a circle, and a
 * background handler thread relays a location every 100 ms. On each relay the location is shifted
 * by the knob's offset from the centre and fed to the position manager. The change methods set the
 * site, building and level context, recompute the location and restart the relay loop. The touch
 * point, centre and current location are shared between the UI thread and the handler thread under
 * the view's monitor. Offsets stay zero until onMeasure has set a non-zero centre.
 */
package com.brabevel.core.map.views.helper_views.joystick

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galnotro.forumevents.R
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.internal.PositionManagerImpl
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.models.JoystickListener
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.positioning.model.PositioningTypes
import java.lang.ref.WeakReference
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Joystick view for moving the position pin. This view is only for handling input and drawing feedback for movement.
 *
 */
class PinJoystickView : View {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    /**
     * Knob position in view pixels. MOVE stores it raw, and it is only clamped to the circle when
     * onDraw calls normalizeTouch.
     */
    private val touch = PointF()
    private val center = Point()
    /**
     * Volatile because the position getter reads it without taking the lock.
     */
    @Volatile
    private var current = CalculatedLocation()
    // Handler thread for relaying the position in a separate thread
    private var touchHandlerThread = HandlerThread("TouchHandlerThread")
    /**
     * Bound to the looper of touchHandlerThread and rebuilt in onAttachedToWindow when that thread
     * is replaced.
     */
    private var touchHandler :Handler
    private var handlerRunnable: Runnable? = null

    init {
        touchHandlerThread.start()
        touchHandler = Handler(touchHandlerThread.looper)
        // Reposts itself before relaying, so once posted it repeats every 100 ms until
        // removeCallbacks drops it.
        handlerRunnable = object : Runnable {
            override fun run() {
                this@PinJoystickView.touchHandler.postDelayed(this, 100)
                this@PinJoystickView.relayPosition()
            }
        }
    }

    /**
     * Clears building and level, then feeds an outdoor fix at the given coordinates with 5.0
     * accuracy, heading 0 and heading accuracy π/32.
     */
    fun changeGps(latitude: Double, longitude: Double, site: Site?) {
        joystickLevel = null
        joystickBuilding = null
        joystickSite = site
        setPosition(CalculatedLocation(
            latitude,
            longitude,
            joystickSite,
            joystickBuilding,
            joystickLevel,
            CalculatedLocation.LocationType.OUTDOOR,
            CalculatedLocation.LocationState.ACTIVE,
            5.0,
            0.0,
            Math.PI/32.0,
            CalculatedLocation.HeadingAccuracyClass.HIGH,
            null
        ))
        updateLocation(true)
        // Removing before posting keeps a single copy of the loop queued.
        touchHandler.removeCallbacks(handlerRunnable!!)
        touchHandler.post(handlerRunnable!!)
    }

    fun changeSite(site: Site?) {
        // A repeated call with the same site returns here without restarting the loop.
        if (site == this.joystickSite) return
        joystickLevel = null
        joystickBuilding = null
        joystickSite = site
        updateLocation(true)
        touchHandler.removeCallbacks(handlerRunnable!!)
        touchHandler.post(handlerRunnable!!)
    }

    fun changeBuilding(building: Building?) {
        if (building == this.joystickBuilding) return
        // A building with the invalid identifier is handled like no building at all.
        if (building == null || building.internalIdentifier == PositioningTypes.INVALID_INTEGER) {
            this.joystickBuilding = null
            this.joystickLevel = null
            updateLocation(true)
            touchHandler.removeCallbacks(handlerRunnable!!)
            touchHandler.post(handlerRunnable!!)
            return
        }
        // A real building is entered through its default level, which also sets the building and
        // site.
        changeLevel(building.defaultLevel)
    }

    fun changeLevel(level: Level?) {
        if (level == this.joystickLevel) return
        this.joystickLevel = level
        this.joystickBuilding = level?.building

        // The site follows the level's building's site. When that chain has a null link, the
        // previous site is kept.
        if (level != null) {
            val levelBuilding = level.building
            if (levelBuilding != null) {
                val levelSite = levelBuilding.site
                if (levelSite != null) {
                    this.joystickSite = levelSite
                    changeSite(levelSite)
                }
            }
        }

        updateLocation(true)
        touchHandler.removeCallbacks(handlerRunnable!!)
        touchHandler.post(handlerRunnable!!)
    }

    private fun initialize() {
        this.tag = TAG
        touchPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        touchPaint.style = Paint.Style.FILL
        touchPaint.color = ContextCompat.getColor(context, R.color.blue)
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.color = ContextCompat.getColor(context, R.color.blue)
        // Alpha 76 of 255 draws the background circle at roughly 30% opacity.
        bgPaint.alpha = 76
    }

    /**
     * Held weakly, so this view does not keep the listener alive. Only one listener is kept.
     */
    private var listener: WeakReference<JoystickListener?>? = null
    private var width = 0
    private var height = 0
    private var joystickRadius = 0
    private lateinit var touchPaint: Paint
    private lateinit var bgPaint: Paint
    private var joystickBuilding: Building? = null
    private var joystickLevel: Level? = null
    private var joystickSite: Site? = null

    val position: CalculatedLocation
        get() = current

    /**
     * The assignment happens under the lock, but the manager is fed outside it.
     */
    fun setPosition(position: CalculatedLocation) {
        synchronized(this) { this.current = position }
        this.positionManagerImpl?.feedCalculatedLocation(position)
    }

    /**
     * Resolved on every access, so it is null whenever Pointr has no instance.
     */
    private val positionManagerImpl: PositionManagerImpl?
        get() = Pointr.getPointr()?.positionManager as PositionManagerImpl?

    @Synchronized
    fun setHeadingAccuracyClass(headingAccuracyClass: CalculatedLocation.HeadingAccuracyClass) {
        current = current.copy(headingAccuracyClass = headingAccuracyClass)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = View.resolveSizeAndState(
            suggestedMinimumWidth + paddingStart + paddingEnd,
            widthMeasureSpec, 1
        )
        height = View.resolveSizeAndState(
            suggestedMinimumHeight + paddingBottom + paddingTop,
            heightMeasureSpec, 1
        )
        // Each measure pass recentres the knob on the new centre.
        synchronized(this) {
            center.set(width / 2, height / 2)
            touch.set(center.x.toFloat(), center.y.toFloat())
        }
        setMeasuredDimension(width, height)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The integer halving runs first: a 400×300 view gives 300/2 = 150, and 150 × 0.75 gives a
        // radius of 112.
        joystickRadius = (kotlin.math.min(w, h) / 2 * 0.75).toInt()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            joystickRadius.toFloat(),
            bgPaint
        )
        // Clamps the stored touch point itself, so later relays use the clamped offset.
        normalizeTouch()
        val radius = 50f
        canvas.drawCircle(touch.x, touch.y, radius, touchPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        // Called for every event, including moves.
        this.performClick()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN only restarts the loop. The touch point is left where it was until the
                // first MOVE.
                touchHandler.removeCallbacks(handlerRunnable!!)
                touchHandler.post(handlerRunnable!!)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                synchronized(this) { touch.set(event.x, event.y) }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                touchHandler.removeCallbacks(handlerRunnable!!)
                // Runs one relay on the UI thread with the last touch point before the knob
                // recentres. Because run reposts itself, the loop keeps ticking afterwards, with
                // zero offset.
                handlerRunnable!!.run()
                synchronized(this) { touch[(width / 2).toFloat()] = (height / 2).toFloat() }
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    @Synchronized
    private fun normalizeTouch() {
        val dx =
            touch.x - center.x
        val dy =
            touch.y - center.y
        val magnitude = Math.sqrt((dx * dx + dy * dy).toDouble())
        if (magnitude > joystickRadius) {
            val radius = joystickRadius.toFloat()
            touch.x =
                ((touch.x - center.x) * radius / magnitude + center.x).toFloat()
            touch.y =
                ((touch.y - center.y) * radius / magnitude + center.y).toFloat()
        }
    }

    /**
     * Runs on the handler thread. It feeds current even when updateLocation returned early without
     * changing it.
     */
    private fun relayPosition() {
        this.updateLocation(false)
        this.positionManagerImpl?.feedCalculatedLocation(this.current)
    }

    @Synchronized
    private fun updateLocation(changed: Boolean) {

        // The offset is divided by the half-size and scaled by BASE_SPEED. With centre.x 150 and
        // touch.x 225, this gives 75/150 × 0.00001 = 0.000005 per tick.
        val relativeX = if (center.x == 0) 0.0 else ((touch.x - center.x) / center.x * BASE_SPEED).toDouble()
        val relativeY = if (center.y == 0) 0.0 else ((touch.y - center.y) / center.y * BASE_SPEED).toDouble()

        // A centred knob with a valid location is skipped unless the context changed.
        if (relativeX == 0.0 && relativeY == 0.0 && current.isGeoValid && !changed) return

        val lat: Double
        val lon: Double
        val locType: CalculatedLocation.LocationType

        val level = joystickLevel
        // Outdoors needs a site with a bounding box. The current coordinates are kept on the same
        // site, and otherwise the box centre is used: a north of 10 and a south of 8 give a
        // latitude of 9.
        if (level == null || level.index == PositioningTypes.INVALID_INTEGER) {
            locType = CalculatedLocation.LocationType.OUTDOOR
            val site = joystickSite
            if (site == null) return
            val boundingBox = site.boundingBox
            if (boundingBox == null) return

            val currentSite = current.site
            if (currentSite != null && currentSite == site) {
                lat = current.lat
                lon = current.lon
            } else {
                lat = (boundingBox.northLatitude + boundingBox.southLatitude) / 2.0
                lon = (boundingBox.eastLongitude + boundingBox.westLongitude) / 2.0
            }
        } else {
            // Indoors needs the building's enclosing-circle centre. The current coordinates are
            // kept on the same level or building, and otherwise the circle centre is used.
            locType = CalculatedLocation.LocationType.INDOOR
            val enclosingCircle = level.building?.geometry?.enclosingCircle ?: return
            val circleCenter = enclosingCircle.center ?: return

            val currentLevel = current.level
            if (currentLevel != null && currentLevel == joystickLevel) {
                lat = current.lat
                lon = current.lon
            } else {
                // Keep the current coordinates while staying in the same building
                val sameBuilding = current.building == level.building
                lat = if (sameBuilding) current.lat else circleCenter.lat
                lon = if (sameBuilding) current.lon else circleCenter.lon
            }
        }

        // current is rebuilt only when a listener returns a rotation. Without one, the location
        // never moves.
        listener?.get()?.onJoystickRequestedDisplayedRotation()?.let { biasRotation ->
            val biasRotationRadians = Math.toRadians(biasRotation)
            // Rotate the joystick offset by the displayed map rotation
            val rotatedY = (sin(biasRotationRadians) * relativeX) + (cos(biasRotationRadians) * relativeY)
            val rotatedX = (cos(biasRotationRadians) * relativeX) - (sin(biasRotationRadians) * relativeY)

            // atan2 is shifted so an upward drag gives 0 and a rightward drag gives 90. For
            // example, atan2(-1, 0) = -90°, and -90 + 450 mod 360 = 0. The displayed rotation is
            // then added in radians without wrapping.
            val newHeading =
                Math.toRadians((Math.toDegrees(atan2(relativeY, relativeX)) + 360.0 + 90) % 360.0).toFloat()

            // Screen y grows downward, so the rotated y is subtracted from latitude. The rotated x
            // is added to longitude unchanged.
            current = CalculatedLocation(
                lat - rotatedY,
                rotatedX + lon,
                joystickSite,
                joystickBuilding,
                joystickLevel,
                locType,
                CalculatedLocation.LocationState.ACTIVE,
                5.0,
                newHeading + biasRotationRadians,
                Math.PI,
                CalculatedLocation.HeadingAccuracyClass.LOW,
                null
            )
        }
    }

    /**
     * On the first attach, the thread started in init is no longer NEW, so nothing happens. Only
     * the fresh thread made on detach is started here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached again after leaving the window relays on a new thread.
        if (touchHandlerThread.state == Thread.State.NEW) {
            touchHandlerThread.start()
            touchHandler = Handler(touchHandlerThread.looper)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending relays are dropped so the loop stops once the view leaves the window, and its
        // thread ends with it.
        touchHandler.removeCallbacks(handlerRunnable!!)
        // Until the view is attached again, touchHandler still targets the old looper, so anything
        // posted to it is not delivered.
        touchHandlerThread.quitSafely()
        touchHandlerThread = HandlerThread("TouchHandlerThread")
    }

    /**
     * Pairs with the performClick call in onTouchEvent for accessibility handling.
     */
    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun addListener(listener: JoystickListener) {
        this.listener = WeakReference(listener)
    }

    fun removeListener() {
        listener = null
    }

    companion object {
        val TAG: String = "PinJoystickView"
        /**
         * Degrees moved per 100 ms tick for an offset equal to the half-size. On a square view the
         * clamped knob reaches 0.75 of that, which is 0.0000075.
         */
        private const val BASE_SPEED = 0.00001f
    }
}
