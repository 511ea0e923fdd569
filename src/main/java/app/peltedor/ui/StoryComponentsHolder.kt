/*
 * Holds the callbacks and state that a story view shares with its components. These are optional
 * and lateinit action slots, a pair of ints defaulting to (0, 0), and a delegated peltedorItem.
 * Any lateinit slot throws if it is read before it is assigned.
 */
package app.peltedor.ui

import app.peltedor.data.PeltedorItem
import app.peltedor.ui2.PropertyChangeHandler
import app.peltedor.ui2.PeltedorFunctionAdapter
import emoji.EmojiFontLoader

class StoryComponentsHolder {
        var storyViewModel: StoryInteractionListener? = null
        var itemAnimator: EmojiFontLoader? = null
        var onStoryLayerTap: (() -> Unit)? = null
        var onPauseAction: ReceiverBoundAction? = null
        var onResumeAction: ReceiverBoundAction? = null
        var onOverlayVisibilityChangePrimary: PeltedorFunctionAdapter? = null
        var onOverlayVisibilityChangeSecondary: PeltedorFunctionAdapter? = null
        lateinit var onNextClick: PeltedorFunctionAdapter
        lateinit var onPreviousClick: ReceiverBoundAction
        var onSwipeDownAction: PeltedorFunctionAdapter? = null
        var onControlsVisibilityAction: ReceiverBoundAction? = null

        lateinit var onOverlayVisibilityChange: PeltedorFunctionAdapter
        lateinit var onPause: ReceiverBoundAction
        lateinit var onResume: ReceiverBoundAction
        lateinit var onUserTouchEnded: () -> Unit
        lateinit var isLayoutDirectionLtr: ReceiverBoundAction

        var peltedorItemFactory: Pair<Int, Int> = Pair(0,0)

        /**
         * Reads and writes go through PropertyChangeHandler, created with 4 and this holder.
         */
        internal var peltedorItem: PeltedorItem? by PropertyChangeHandler(4, this)
    }
