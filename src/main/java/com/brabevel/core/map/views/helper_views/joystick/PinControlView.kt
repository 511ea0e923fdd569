/*
 * Builds a control panel that pairs a PinJoystickView with four buttons, GPS, S, B and L, which
 * push a map coordinate, a site, a building or a level into that joystick view. The joystick sits
 * at the start edge and GPS at the end edge, with S, B and L chained toward the start through
 * START_OF rules. Building and level lists come first from Pointr's calculated location and
 * otherwise from the map data worker. The class is also the joystick's listener and answers its
 * requests for the displayed level and rotation. While the view is detached, the listener is
 * removed and the worker reference is set aside, then both are restored when it is attached again.
 */
package com.brabevel.core.map.views.helper_views.joystick

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.brabevel.MapDataWorker
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Building
import com.brabevel.core.management.models.Level
import com.brabevel.core.management.models.Site
import com.brabevel.core.map.helpers.UnitUtil
import com.brabevel.core.map.models.JoystickListener
import com.brabevel.core.util.Utils
import androidx.appcompat.app.AlertDialog
import java.lang.ref.WeakReference

class PinControlView : RelativeLayout, JoystickListener {

    companion object {
        /**
         * Sizes are in dp; the panel is converted with UnitUtil using the screen densityDpi, while
         * the button size goes through Utils.dpToPx.
         */
        private const val DEFAULT_PIN_PANEL_SIZE = 150
        private const val DEFAULT_FLOOR_CHANGE_BUTTON_SIZE = 52
    }

    internal lateinit var pinJoystickView: PinJoystickView

    /**
     * A weak reference, so a collected worker makes every lookup below yield null; it is also null
     * while the view is detached.
     */
    var mapDataWorker: WeakReference<MapDataWorker>? = null

    /**
     * Holds the worker reference between onDetachedFromWindow and the next onAttachedToWindow.
     */
    private var detachedMapDataWorker: WeakReference<MapDataWorker>? = null

    /**
     * Set only by a detach, so the listener is re-added once per reattach and not registered twice
     * on the first attach.
     */
    private var listenerDetached = false

    /**
     * Snapshot of the sites last offered in the dialog, read back by onSiteDialogClick.
     */
    private var shownSites: Array<Site> = arrayOf()

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(
            context
        )
    }

    constructor(context: Context) : super(context) {
        init(
            context
        )
    }

    /**
     * Each button gets a generated id before the next button's START_OF rule refers to it, so the
     * creation order fixes the row, from start to end: L, B, S, GPS.
     */
    private fun init(context: Context) {
        val densityDpi = context.resources.displayMetrics.densityDpi

        this.pinJoystickView = PinJoystickView(context)
        pinJoystickView.addListener(this)
        pinJoystickView.id = View.generateViewId()

        val panelSize = UnitUtil.convertDpToPixel(DEFAULT_PIN_PANEL_SIZE.toFloat(), densityDpi).toInt()
        val lp =
            RelativeLayout.LayoutParams(panelSize, panelSize)
        lp.addRule(ALIGN_PARENT_START)
        pinJoystickView.layoutParams = lp
        this.addView(pinJoystickView)

        val posBtn = Button(context)
        posBtn.id = View.generateViewId()
        // The run block's own lp shadows the joystick's lp, so the joystick's layout params are
        // left alone.
        run {
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            posBtn.setOnClickListener { v -> onGpsButtonClick(v) }
            lp.addRule(ALIGN_PARENT_END)
            posBtn.layoutParams = lp
            posBtn.text = "GPS"
            addView(posBtn)
        }

        val siteBtn = Button(context)
        siteBtn.id = View.generateViewId()
        run {
            val lp = RelativeLayout.LayoutParams(Utils.dpToPx(DEFAULT_FLOOR_CHANGE_BUTTON_SIZE), Utils.dpToPx(
                DEFAULT_FLOOR_CHANGE_BUTTON_SIZE
            )
            )
            siteBtn.setOnClickListener { v -> onSiteButtonClick(v) }
            lp.addRule(START_OF, posBtn.id)
            siteBtn.layoutParams = lp
            siteBtn.text = "S"
            addView(siteBtn)
        }

        val buildingBtn = Button(context)
        buildingBtn.id = View.generateViewId()
        run {
            val lp = RelativeLayout.LayoutParams(Utils.dpToPx(DEFAULT_FLOOR_CHANGE_BUTTON_SIZE), Utils.dpToPx(
                DEFAULT_FLOOR_CHANGE_BUTTON_SIZE
            )
            )
            buildingBtn.setOnClickListener { v -> onBuildingButtonClick(v) }
            lp.addRule(START_OF, siteBtn.id)
            buildingBtn.layoutParams = lp
            buildingBtn.text = "B"
            addView(buildingBtn)
        }

        val levelBtn = Button(context)
        levelBtn.id = View.generateViewId()
        run {
            val lp = RelativeLayout.LayoutParams(Utils.dpToPx(DEFAULT_FLOOR_CHANGE_BUTTON_SIZE), Utils.dpToPx(
                DEFAULT_FLOOR_CHANGE_BUTTON_SIZE
            )
            )
            levelBtn.setOnClickListener { v -> onLevelButtonClick(v) }
            lp.addRule(START_OF, buildingBtn.id)
            levelBtn.layoutParams = lp
            levelBtn.text = "L"
            addView(levelBtn)
        }
    }

    fun onGpsButtonClick(view: View) {
        // Reads the map camera's centre through a chain of nullable links; if any link is missing,
        // the click does nothing.
        val target = mapDataWorker?.get()?.fragmentRef?.get()?.mapFragment?.mapBoxMap?.get()?.cameraPosition?.target
        if (target != null) {
            // The worker's current site is passed even when it is null.
            pinJoystickView.changeGps(
                target.latitude,
                target.longitude,
                mapDataWorker?.get()?.currentSite
            )
        }
    }

    fun onSiteButtonClick(view: View) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Select site")
        // Both Pointr and the site manager can be absent, which leaves an empty array and a dialog
        // with no rows.
        val sites = getSites()
        shownSites = sites
        val siteTitles = sites.map { it.title }.toTypedArray()
        // Dialog items and their click handler are set on the builder
        builder.setItems(siteTitles, DialogInterface.OnClickListener { dialog, which -> onSiteDialogClick(dialog, which) })
        builder.create().show()
    }

    fun onBuildingButtonClick(view: View) {
        val builder = AlertDialog.Builder(context)
        // The calculated location's site takes priority over the worker's current site; if neither
        // gives a list, no dialog is shown.
        val buildings = Pointr.getPointr()?.positionManager?.currentCalculatedLocation?.site?.buildings
            ?: mapDataWorker?.get()?.currentSite?.buildings
            ?: return
        builder.setTitle("Select building")
        val buildingTitles = buildings.map { it.title }.toTypedArray()
        builder.setItems(buildingTitles, DialogInterface.OnClickListener { dialog, which -> onBuildingDialogClick(buildings, dialog, which) })
        builder.create().show()
    }

    fun onLevelButtonClick(view: View) {
        val builder = AlertDialog.Builder(context)
        // Same fallback as for buildings, but taken from the building level, and rows use each
        // level's shortTitle.
        val levels = Pointr.getPointr()?.positionManager?.currentCalculatedLocation?.building?.levels
            ?: mapDataWorker?.get()?.currentBuilding?.levels
            ?: return
        builder.setTitle("Select level")
        val levelTitles = levels.map { it.shortTitle }.toTypedArray()
        builder.setItems(levelTitles, DialogInterface.OnClickListener { dialog, which -> onLevelDialogClick(levels, dialog, which) })
        builder.create().show()
    }

    /**
     * The site list shown in the dialog is kept when it opens, so `which` matches the row
     * that was tapped.
     */
    fun onSiteDialogClick(dialog: DialogInterface, which: Int) {
        val site = shownSites[which]
        pinJoystickView.changeSite(site)
    }

    fun onBuildingDialogClick(buildings: List<Building>, dialog: DialogInterface, which: Int) {
        // The list is the one captured when the dialog was built, so which indexes the rows
        // exactly as they were shown.
        val selectedBuilding = buildings[which]
        pinJoystickView.changeBuilding(selectedBuilding)
    }

    fun onLevelDialogClick(levels: List<Level>, dialog: DialogInterface, which: Int) {
        val selectedLevel = levels[which]
        pinJoystickView.changeLevel(selectedLevel)
    }

    private fun getSites(): Array<Site> {
        return Pointr.getPointr()?.siteManager?.getSites()?.toTypedArray() ?: arrayOf()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the public worker field makes both joystick requests return null until the view
        // is attached again.
        pinJoystickView.removeListener()
        listenerDetached = true
        detachedMapDataWorker = mapDataWorker
        mapDataWorker = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is re-added only if a detach removed it, so attaching the first time does
        // not register it a second time.
        if (listenerDetached) {
            pinJoystickView.addListener(this)
            listenerDetached = false
        }
        // A worker assigned while the view was detached wins over the set-aside one; either way,
        // the set-aside reference is then dropped.
        if (mapDataWorker == null) {
            mapDataWorker = detachedMapDataWorker
        }
        detachedMapDataWorker = null
    }

    /**
     * Returns null when there is no worker or it has been collected.
     */
    override fun onJoystickRequestedDisplayedLevel(): Level? {
        return mapDataWorker?.get()?.currentLevel
    }

    override fun onJoystickRequestedDisplayedRotation(): Double? {
        // Follows the worker, fragment and map fragment links; any missing link gives null.
        return mapDataWorker?.get()?.fragmentRef?.get()?.mapFragment?.rotationalDirection
    }
}
