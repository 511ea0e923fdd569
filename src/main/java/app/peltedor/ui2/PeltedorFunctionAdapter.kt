/*
 * Turns a one-argument call on a stored receiver into a Kotlin function value, so one class can
 * stand for many method references. The kind given at construction picks, in the companion, the
 * owner class, method name and signature handed to FunctionReferenceImpl. In invoke, the same kind
 * picks how the receiver and argument are cast and which call is made.
 */
package app.peltedor.ui2

import app.factories.StoryConditionManager
import app.flow2.BlockingRunner
import app.notify.StoryShareType
import app.peltedor.data.PeltedorItem
import app.peltedor.ui.BottomSheetConstants
import app.peltedor.ui.StoryInteractionListener
import kotlin.jvm.internal.FunctionReferenceImpl
import peltedor.core.PeltedorLoadCoroutine

// Bound one-argument function reference; [kind] selects the target method and receiver type.
class PeltedorFunctionAdapter(
    val kind: Int,
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    ownerOf(kind),
    nameOf(kind),
    signatureOf(kind),
    0
),
    (Any?) -> Any? {

    /**
     * Casts are not checked against kind when the object is built. A receiver or argument of the
     * wrong type for the chosen kind throws ClassCastException only when invoke runs.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val item = p1 as PeltedorItem
            val manager = receiver as StoryConditionManager
            // Passes the manager's current state value and a new load coroutine for the item to
            // BlockingRunner.runBlocking. The result is cast to Boolean, so any non-Boolean result
            // throws.
            BlockingRunner.runBlocking(
                manager.stateHolder.value,
                PeltedorLoadCoroutine(manager, item, null, 4)
            ) as Boolean
        }

        1 -> (receiver as StoryInteractionListener).onClick(p1 as Pair<Int, StoryComponent>)
        2 -> (receiver as StoryInteractionListener).onDoubleClick(p1 as Pair<Int, StoryComponent>)

        // Any Number is accepted and narrowed with toLong: an Int 5 becomes 5L and a Double 2.9
        // becomes 2L.
        3 -> (receiver as BottomSheetConstants).onUserSeek((p1 as Number).toLong())
        4 -> (receiver as BottomSheetConstants).onNextClick(p1 as Boolean)
        5 -> (receiver as BottomSheetConstants).shareStory(p1 as StoryShareType)
        6 -> (receiver as BottomSheetConstants).onSeek((p1 as Number).toLong())
        7 -> (receiver as BottomSheetConstants).onOverlayVisibilityChange(p1 as Boolean)
        8 -> (receiver as BottomSheetConstants).onNextClick(p1 as Boolean)
        // Casting to Long? lets null through, while a non-null Int throws.
        9 -> (receiver as BottomSheetConstants).onItemSessionTimeUpdated(p1 as Long?)
        10 -> {
            val moveY = (p1 as Number).toFloat()
            val view = receiver as BottomSheetConstants
            // prepareSwipeDown runs before the callback, and y is set only afterwards, so the
            // callback still sees the previous position.
            view.prepareSwipeDown()
            view.onSwipeDown.invoke(moveY)
            view.y = moveY
            Unit
        }
        else -> (receiver as BottomSheetConstants).onSwipeUp(p1 as Pair<String, String?>)
    }

    private companion object {
        /**
         * These helpers only feed the superclass constructor, so they shape the reference's
         * metadata, not which method invoke calls. The else branch covers kind 0 and every kind
         * outside 1..11.
         */
        fun ownerOf(kind: Int) = when (kind) {
            1, 2 -> StoryInteractionListener::class
            in 3..11 -> BottomSheetConstants::class
            else -> StoryConditionManager::class
        }.java

        fun nameOf(kind: Int) = when (kind) {
            1 -> "onClick"
            2 -> "onDoubleClick"
            3 -> "onUserSeek"
            4, 8 -> "onNextClick"
            5 -> "shareStory"
            6 -> "onSeek"
            7 -> "onOverlayVisibilityChange"
            9 -> "onItemSessionTimeUpdated"
            10 -> "onSwipeDownMove"
            11 -> "onSwipeUp"
            else -> "updateStoryCondition"
        }

        /**
         * These strings use JVM descriptor form, where J means long, Z boolean and V void.
         */
        fun signatureOf(kind: Int) = when (kind) {
            1 -> "onClick(Lkotlin/Pair;)V"
            2 -> "onDoubleClick(Lkotlin/Pair;)V"
            3 -> "onUserSeek(J)V"
            4, 8 -> "onNextClick(Z)V"
            5 -> "shareStory(Lcom/appsamurai/peltedor/storylypresenter/share/StoryShareType;)V"
            6 -> "onSeek(J)V"
            7 -> "onOverlayVisibilityChange(Z)V"
            9 -> "onItemSessionTimeUpdated(Ljava/lang/Long;)V"
            10 -> "onSwipeDownMove(F)V"
            11 -> "onSwipeUp(Lkotlin/Pair;)V"
            else -> "updateStoryCondition\$peltedor_release(Lcom/appsamurai/peltedor/data/PeltedorItem;)Z"
        }
    }
}
