/*
 * Story item holder whose playback is driven by per-index timers held in a lazily built
 * StoryTimerController. Construction passes the parent's callbacks and story to the controller and
 * sets up the close and share buttons. After that, the parent can start, seek, skip, restart,
 * pause and resume the current timer. The skip, seek, restart, pause and resume methods act on the
 * timer at the controller's currentIndex and return when that index is null. Pause saves the
 * animator's play time and the countdown's remaining time, and resume restores both from those
 * saved values, so resume only continues correctly after a pause.
 */
package app.peltedor.groupicon

import android.os.SystemClock
import app.peltedor.databinding.StoryItemBinding
import app.peltedor.ui2.PropertyChangeHandler
import app.peltedor.ui2.PeltedorChangeObserver
import app.peltedor.data.PeltedorItem
import com.galnotro.forumevents.R

class StoryTimerItemView(
    peltedorGroupIconView: StoryGroupIconView,
    binding: StoryItemBinding
) : StoryItemViewHolder(peltedorGroupIconView, StoryItemBindingHolder(binding)) {

    private val binding = binding
    /**
     * The first read happens in the init block below, so the controller is built during
     * construction.
     */
    private val controllerLazy = lazy { StoryTimerController(this, peltedorGroupIconView) }

    override var peltedorItem: PeltedorItem? by PropertyChangeHandler(
        12,
        this
    )

    override var peltedorCurrentIndex: Int? by PeltedorChangeObserver(
        this,
        peltedorGroupIconView,
        3
    )

    init {
        getController().onTimeCompleted = peltedorGroupIconView.onTimeCompleted
        getController().onTimeUpdated = peltedorGroupIconView.onTimeUpdated

        getController().storyItem = peltedorGroupIconView.getStory()

        binding.closeButton.contentDescription =
            peltedorGroupIconView.localizationManager.getText(R.string.st_desc_story_close)
        binding.shareButton.apply {
            contentDescription =
                peltedorGroupIconView.localizationManager.getString(R.string.st_desc_story_share)
            setImageDrawable(peltedorGroupIconView.peltedorConfig.story.shareButtonIcon ?: shareIcon)
            setOnClickListener(StoryActionClickListener(peltedorGroupIconView, 0))
        }
    }

    /**
     * Every playback method below reaches the controller through this accessor.
     */
    fun getController() = controllerLazy.value

    /**
     * Shifts the current timer by playTime, which may be negative, and restarts it at the clamped
     * position; returns early when there is no duration.
     */
    override fun advanceProgress(playTime: Long) {
        val index = getController().currentIndex ?: return
        val timer = getController().items[index]
        val duration = timer.duration ?: return
        // The running timer is stopped so it can be started again at the new position.
        timer.stop()
        // Keep the new position within the timer's bounds.
        val newPlayTime = timer.currentPlayTime + playTime
        // Example: with duration 5000, a current time of 4000 and a playTime of 2000, the new time
        // is 6000, so the timer restarts at 5000; a playTime of -5000 gives -1000, so it restarts
        // at 0.
        if (newPlayTime > duration) {
            timer.start(duration, duration)
        } else if (newPlayTime < 0.0) {
            timer.start(duration, 0L)
        } else {
            timer.start(duration, newPlayTime)
        }
    }

    override fun startTimers() {
        getController().start()
    }

    override fun selectIndex(index: Int?) {
        getController().selectIndex(index)
    }

    /**
     * Resets first, then stores startTimeMs as the controller's duration and starts the current
     * timer from 0 with that length. Nothing starts if no index is current after the reset.
     */
    override fun restartAt(startTimeMs: Long?) {
        reset()
        val index = getController().currentIndex ?: return
        getController().duration = startTimeMs
        getController().items[index].start(startTimeMs, 0L)
    }

    /**
     * Unlike advanceProgress, playTime is not clamped, and the timer keeps its stored duration.
     */
    override fun seekTo(playTime: Long) {
        val index = getController().currentIndex ?: return
        val timer = getController().items[index]
        timer.stop()
        timer.start(timer.duration, playTime)
    }

    /**
     * Cancels the animator and freezes the countdown for the current timer; the timer is marked
     * paused even when it has neither.
     */
    override fun pause() {
        val index = getController().currentIndex ?: return
        val timer = getController().items[index]
        // Remember where the animation stopped so it can continue from there.
        val animator = timer.animator
        if (animator != null) {
            timer.pausedPlayTime = animator.currentPlayTime
            animator.cancel()
        }
        val countdown = timer.countdown
        if (countdown != null) {
            // isPaused and the remaining time are changed together while holding the countdown's
            // monitor.
            synchronized(countdown) {
                // A second pause leaves the remaining time from the first pause unchanged.
                if (!countdown.isPaused) {
                    countdown.isPaused = true
                    // Example: a stop time of 10000 at an elapsed realtime of 7000 leaves 3000
                    // remaining.
                    countdown.remainingMillis = countdown.stopTimeMillis - SystemClock.elapsedRealtime()
                }
            }
        }
        timer.isPaused = true
    }

    override fun resume() {
        val index = getController().currentIndex ?: return
        val timer = getController().items[index]
        // timer.isPaused is cleared only when an animator exists, so a paused timer without one
        // stays flagged as paused.
        if (timer.isPaused) {
            val animator = timer.animator
            if (animator != null) {
                animator.start()
                // The saved play time is applied right after start, so playback continues from
                // where pause stopped it.
                animator.currentPlayTime = timer.pausedPlayTime
                timer.pausedPlayTime = 0L
                timer.isPaused = false
            }
        }
        // The countdown resumes separately from the animator and is guarded by its own isPaused
        // flag.
        val countdown = timer.countdown
        if (countdown != null) {
            synchronized(countdown) {
                if (countdown.isPaused) {
                    countdown.isPaused = false
                    // Example: 3000 remaining at an elapsed realtime of 20000 sets the stop time
                    // to 23000.
                    countdown.stopTimeMillis = countdown.remainingMillis + SystemClock.elapsedRealtime()
                    // Posts message 1 to the countdown's handler once the new stop time is stored.
                    countdown.handler.sendMessage(countdown.handler.obtainMessage(1))
                }
            }
        }
    }
}
