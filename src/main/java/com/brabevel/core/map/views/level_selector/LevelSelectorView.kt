/*
 * A floating level picker for a map: a single collapsed cell shows the selected level, and
 * expanding grows a recycler list of all levels, which collapses again by itself after a delay.
 * Each public method that changes views re-posts itself to the UI thread when called from another
 * thread, so callers may use any thread. Clicks on the collapsed cell and on list entries are
 * forwarded through a weakly held advertiser to any listener that is a LevelSelectorEventListener.
 * The methods share the levels list (passed to the adapter at construction), the expanded flag,
 * showLevelSelectorView and the pending collapse task, so updateLevelsList has to fill the list
 * before expandSelections can do anything.
 */
package com.brabevel.core.map.views.level_selector

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.brabevel.LevelSelectorBinding
import com.galnotro.forumevents.R
import com.brabevel.core.management.PTRListener
import com.brabevel.core.management.models.Level
import com.brabevel.core.map.helpers.AnimUtils
import com.brabevel.core.map.helpers.extensions.setViewVisible
import com.brabevel.core.map.models.events_listeners.LevelSelectorEventListener
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.PointrExecutor
import com.brabevel.core.util.Utils
import com.brabevel.core.util.internal.advertise

import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Level Selector Class
 */
@SuppressLint("ClickableViewAccessibility")
class LevelSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * True while the recycler list is open; only expandSelections sets it true, and
     * collapseSelections or the public setter clear it.
     */
    private var expanded: Boolean = false

    val levels: ArrayList<LevelViewModel> = ArrayList()

    /**
     * Both views become visible only when the selector is enabled and levels is non-empty;
     * otherwise they are INVISIBLE, which keeps their layout space.
     */
    var showLevelSelectorView = true
        set(value) {
            binding.levelSelectorRecyclerView.visibility = if (value && !levels.isEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            binding.levelView.visibility = if (value && !levels.isEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            field = value
        }

    /**
     * Changing this flips the flag without animating or changing visibility; expandSelections and
     * collapseSelections are what change the screen.
     */
    var isLevelSelectorViewExpanded: Boolean
        get() = expanded
        set(value) {
            expanded = value
        }

    private lateinit var binding: LevelSelectorBinding

    /**
     * The selection is whatever model the collapsed level view currently holds, so it reflects the
     * last setModel call made on that view.
     */
    val selectedLevelModel: LevelViewModel?
        get() = binding.levelView.levelModelView

    /**
     * Handle to the pending auto-collapse task, kept so a new expansion or a collapse can cancel
     * it.
     */
    private var collapseFuture: ScheduledFuture<*>? = null
    /**
     * A single background thread used only to time the auto-collapse; the task itself posts back
     * to the UI thread.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Pixel height of one cell, used as the collapsed height of the list.
     */
    private var cellSize: Int = 0

    internal var advertiser: WeakReference<PTRAdvertiserImpl<PTRListener>>? = null

    /**
     * Auto-collapse delay in milliseconds, so the list closes 5 seconds after the last
     * expandSelections call.
     */
    private val collapseDelay: Long = 5000

    init {
        binding = LevelSelectorBinding.inflate(LayoutInflater.from(context), this)
        binding.levelView.setOnClickListener {
            advertiser?.get()?.advertise { listener ->
                (listener as? LevelSelectorEventListener)?.onLevelSelectorClicked(this@LevelSelectorView)
            }
        }
        // The collapsed cell stays hidden until levels arrive or visibility is set explicitly.
        binding.levelView.visibility = View.INVISIBLE
        binding.levelView.shownOnMapIndicatorEnabled = false
        binding.levelView.tag = "levelSelectorLevelView"

        cellSize = binding.levelView.resources.getDimensionPixelSize(R.dimen.level_selector_cell_size)

        binding.levelSelectorRecyclerView.backgroundTintList = ColorStateList.valueOf(PTRMapWidgetFragment.theme.backgroundColor.v1000)

        // The list starts one cell tall, matching the height it returns to on collapse.
        binding.levelSelectorRecyclerView.layoutParams.height = cellSize

        val adapter = LevelAdapter(levels, object : LevelAdapter.LevelClickListener {
            override fun onLevelClicked(levelViewModel: LevelViewModel) {
                advertiser?.get()?.advertise { listener ->
                    (listener as? LevelSelectorEventListener)?.onLevelSelected(this@LevelSelectorView, levelViewModel)
                }
            }
        })
        binding.levelSelectorRecyclerView.adapter = adapter
        // The listener returns false so the touch still reaches the list for scrolling and item
        // clicks; only a touch whose raw screen point lies outside the list bounds collapses it.
        binding.levelSelectorRecyclerView.setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // If the user did not click on a level
                    if (!Utils.viewContainsPoint(PointF(event!!.rawX, event.rawY), binding.levelSelectorRecyclerView)) {
                        collapseSelections()
                    }
                    return false
                }
            }
        )
    }

    /**
     * Does nothing unless the list is expanded and the selector is enabled; otherwise the cell
     * fades in from alpha 0 while the list shrinks back to cellSize and ends GONE, and the arrows
     * are refreshed for the selected index.
     */
    fun collapseSelections() {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { collapseSelections() }
            return
        }
        if (expanded && showLevelSelectorView) {
            expanded = false

            binding.levelView.alpha = 0f
            binding.levelView.visibility = View.VISIBLE

            AnimUtils.heightAnimator(
                binding.levelSelectorRecyclerView, cellSize, View.GONE
            ).start()
            AnimUtils.alphaAnimator(binding.levelView, 1f, null, View.VISIBLE).start()
            setLevelArrowIcons(levels.indexOf(binding.levelView.levelModelView))

            // Cancelling here stops a timer from a manual collapse firing a second, redundant
            // collapse later.
            if (collapseFuture != null) {
                collapseFuture!!.cancel(true)
            }
        }
    }

    fun expandSelections() {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { expandSelections() }
            return
        }
        // Expanding an empty or disabled selector would animate to a zero height, so it logs and
        // returns without setting expanded.
        if (levels.isEmpty() || !showLevelSelectorView) {
            Plog.e("LevelSelectorView no levels")
            return
        }

        expanded = true

        // If the current level is not in the "top" row - make it so
        val selectedModelPosition = levels.indexOf(binding.levelView.levelModelView)
        // indexOf returns -1 when the selected model is not in levels, and then no scroll is
        // attempted.
        if (selectedModelPosition != -1) {
            binding.levelSelectorRecyclerView.layoutManager?.scrollToPosition(selectedModelPosition)
        }
        // The target height is the smaller of all cells stacked and this view's height; for
        // example 6 levels of 48 px give 288, but a 200 px parent caps it at 200 and the list
        // scrolls.
        val cellHeight = binding.levelView.height
        val contentsHeight = cellHeight * levels.size
        val parentHeight = height
        val stop = if (parentHeight > contentsHeight) contentsHeight else parentHeight

        // The collapsed cell is hidden while the list is open, so the selection shows only once.
        binding.levelView.visibility = View.INVISIBLE
        AnimUtils.heightAnimator(
            binding.levelSelectorRecyclerView,
            stop,
            View.VISIBLE
        ).start()
        binding.levelSelectorRecyclerView.visibility = View.VISIBLE

        // Cancel if previous task
        collapseFuture?.cancel(true)
        // Submit a new task
        collapseFuture = executor.schedule(
            Runnable {
                // The timer fires on the executor thread, so the collapse is posted to the list's
                // UI thread.
                binding.levelSelectorRecyclerView.post { collapseSelections() }
            },
            collapseDelay,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Respects the enabled flag, and makes the view visible before the alpha animation so the fade
     * can be seen.
     */
    fun fadeIn() {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { fadeIn() }
            return
        }
        if (!showLevelSelectorView) {
            return
        }
        visibility = View.VISIBLE
        this.animate()
            .alpha(1.0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.VISIBLE
                }
            })
            .start()
    }

    /**
     * Unlike fadeIn, this runs even when the selector is disabled, and visibility becomes
     * INVISIBLE only when the fade ends.
     */
    fun fadeOut() {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { fadeOut() }
            return
        }

        this.animate()
            .alpha(0.0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.INVISIBLE
                }
            })
            .start()
    }

    /**
     * Index 0 is the first entry in levels; with three levels, index 2 shows only the up arrow, 0
     * only the down arrow and 1 both, and a single level shows neither.
     */
    fun setLevelArrowIcons(index: Int) {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { setLevelArrowIcons(index) }
            return
        }
        val levelViewModel = binding.levelView
        // A negative index, such as -1 from indexOf, leaves the arrows as they were.
        if (index < 0) return

        if (levels.size > 1) {
            if (index == levels.size - 1) {
                levelViewModel.showArrowUpImg = true
                levelViewModel.showArroyDownImg = false
            } else if (index == 0) {
                // We have more that one level but it's the first one
                levelViewModel.showArrowUpImg = false
                levelViewModel.showArroyDownImg = true
            } else {
                // The level is neither the highest - nor the lowest
                levelViewModel.showArrowUpImg = true
                levelViewModel.showArroyDownImg = true
            }
        } else {
            levelViewModel.showArrowUpImg = false
            levelViewModel.showArroyDownImg = false
        }

        // The flags stored on the level view are applied to the two arrow images.
        binding.levelView.arrowUpImg.setViewVisible(binding.levelView.showArrowUpImg)
        binding.levelView.arrowDownImg.setViewVisible(binding.levelView.showArroyDownImg)
    }

    /**
     * A null level hides both views, and any other level shows both, whatever the enabled flag or
     * expansion state.
     */
    fun setLevelSelectorVisibility(level: Level?) {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { setLevelSelectorVisibility(level) }
            return
        }
        if (level == null) {
            binding.levelSelectorRecyclerView.visibility = View.INVISIBLE
            binding.levelView.visibility = View.INVISIBLE
        } else {
            binding.levelSelectorRecyclerView.visibility = View.VISIBLE
            binding.levelView.visibility = View.VISIBLE
        }
    }

    fun setSelectedLevelModel(levelViewModel: LevelViewModel, animated: Boolean = true) {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { setSelectedLevelModel(levelViewModel, animated) }
            return
        }
        // Mark only the matching level as shown on the map
        levels.forEach {
            // Levels are matched by their level field, not by instance, so equal levels in
            // separate view models are all marked.
            it.isShownOnMap = (it.level == levelViewModel.level)
            // Current-user markers are rewritten only when the new model is the user's level;
            // otherwise the previous markers stay as they were.
            if (levelViewModel.isUserCurrentLevel) {
                it.isUserCurrentLevel = (levelViewModel.level == it.level)
            }
        }
        // Set on the passed model too, since it may not be one of the instances in levels.
        levelViewModel.isShownOnMap = true

        // When animated is false, the collapsed cell keeps its old model, and only the flags and
        // visibility are updated.
        if (animated) {
            binding.levelView.setModel(levelViewModel, true)

            // Find the viewModel that represents the level
            val adapter = binding.levelSelectorRecyclerView.adapter
            if (adapter != null) {
                val items = (adapter as LevelAdapter).getItems { item ->
                    item.level == levelViewModel.level
                }
                // Exactly one adapter item must match; zero or duplicate matches leave the items
                // untouched and log an error.
                if (items.size == 1) {
                    items.first().isUserCurrentLevel = levelViewModel.isUserCurrentLevel
                    items.first().isShownOnMap = levelViewModel.isShownOnMap
                } else {
                    Plog.e("Could not find Level: ${levelViewModel.level.title} on RecyclerView.Adapter items")
                }
            }
        }

        // Check if the view is expanded to show what it should be showing
        binding.levelView.visibility = if (showLevelSelectorView && !isLevelSelectorViewExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.levelSelectorRecyclerView.visibility = if (showLevelSelectorView && isLevelSelectorViewExpanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A full refresh redraws every row so the changed flags show.
        binding.levelSelectorRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs the property setter, then passes false to setViewVisible for the collapsed cell
     * whatever show is.
     */
    fun showLevelSelectorView(show: Boolean) {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { showLevelSelectorView(show) }
            return
        }
        showLevelSelectorView = show
        binding.levelView.setViewVisible(false)
    }

    /**
     * The list is replaced in place, keeping the instance the adapter received at construction,
     * and the adapter is also given the new items.
     */
    fun updateLevelsList(levelViewModels: List<LevelViewModel>) {
        if (!PointrExecutor.isUiThread()) {
            binding.root.post { updateLevelsList(levelViewModels) }
            return
        }
        levels.clear()
        levels.addAll(levelViewModels)
        val adapter = binding.levelSelectorRecyclerView.adapter as LevelAdapter
        adapter.setItems(levelViewModels)
        adapter.notifyItemRangeChanged(0, levelViewModels.size)
        if (expanded) {
            // Re-expanding recomputes the open height for the new level count and restarts the
            // collapse timer.
            expandSelections()
        }
        // The whole view is hidden when no levels are given.
        visibility = if (levelViewModels.isEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // Update the arrows for the levels
        val index = levels.indexOf(binding.levelView.levelModelView)
        setLevelArrowIcons(index)
    }
}
