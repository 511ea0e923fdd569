/*
 * Bundles the story viewer's no-argument actions into one function object, selected by kind. Some
 * kinds act on the MapDataWorker and return Unit: resuming, reloading, pausing or resuming the
 * header only while loadState is 4, and closing with a Closed event. Other kinds build and return
 * view parts: gesture callbacks, a cart holder, a center container and a seek bar host. Each part
 * is wired to FunctionAdapter or ReceiverBoundAction instances whose numeric kinds pick the worker
 * action they run.
 */
package app.peltedor.ui

import actions.RunnableAction
import android.widget.FrameLayout
import callbacks.FunctionAdapter
import cart.CartViewHolder
import center.ItemContainer
import seekbar.SeekBarHost
import tracking.TrackingEvent

internal class StoryActionsHandler(val view: MapDataWorker, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> view.resumeStory()
            1 -> {
                val mainThreadFrame = view.loadingView
                // A null token removes every pending callback on the handler. This also cancels a
                // delayed RunnableAction posted by the default branch before it fires. The
                // container is then made View.INVISIBLE (4).
                mainThreadFrame.mainHandler.removeCallbacksAndMessages(null)
                mainThreadFrame.container.setVisibility(4)
            }
            2 -> view.reload()
            3 -> {
                if (view.loadState == 4) {
                    MapDataWorker.headerHolder(view).headerView.pause()
                }
            }
            4 -> {
                return GestureCallbacks().apply {
                    onPreviousTap = FunctionAdapter(4, view)
                    onNextTap = ReceiverBoundAction(11, view)
                    onPauseTap = FunctionAdapter(6, view)
                    onResumeTap = ReceiverBoundAction(12, view)
                    onDoubleTap = FunctionAdapter(7, view)
                    onSwipeHorizontal = view.onSwipeHorizontal
                    onSwipeUp = ReceiverBoundAction(13, view)
                    onSwipeDown = ReceiverBoundAction(14, view)
                    onLongPressStart = FunctionAdapter(10, view)
                    onLongPressEnd = FunctionAdapter(11, view)
                    onTouchDown = ReceiverBoundAction(8, view)
                    onTouchMove = ReceiverBoundAction(9, view)
                    onTouchUp = view.onTouchUp
                    onTouchCancel = ReceiverBoundAction(10, view)
                }
            }
            5, 6, 7 -> view.resumeStory()
            8 -> {
                val contentContainerView = view.binding.stCartViewHolder as FrameLayout
                return CartViewHolder(contentContainerView, view.config)
            }
            9 -> return ItemContainer(view.binding.stCenterViewHolder as FrameLayout, view.viewSettings)
            10 -> {
                return SeekBarHost(view.binding.stFooterViewHolder as FrameLayout, view.viewSettings).apply {
                    onSeekStart = ReceiverBoundAction(4, view)
                    onSeekEnd = ReceiverBoundAction(5, view)
                    onSeekTo = FunctionAdapter(3, view)
                    onPlay = ReceiverBoundAction(6, view)
                    onPause = ReceiverBoundAction(7, view)
                }
            }
            11 -> {
                view.tracker.queueItemWidget(TrackingEvent.Closed, view.peltedorGroupItem, MapDataWorker.currentStory(view))
                view.onClosed.invoke()
            }
            13 -> {
                if (view.loadState == 4) {
                    MapDataWorker.headerHolder(view).headerView.resume()
                }
            }
            else -> {
                // Kind 12 and any unlisted kind end up here and schedule the loading-view action
                // for 500 ms later; kind 1 can cancel it within that window.
                val mainThreadFrame = view.loadingView
                mainThreadFrame.mainHandler.postDelayed(RunnableAction(9, mainThreadFrame), 500L)
            }
        }
        // Reached only by kinds that do not return a built object.
        return Unit
    }
}
