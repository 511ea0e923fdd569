/*
 * Acts as a one-argument function value whose behavior is fixed by the variant number given at
 * construction. Variant 3 and above registers two drag anchors: the closed position for
 * DragValue.Closed and the open position for DragValue.Open. Variants 0 to 2 first pass the
 * argument to SessionFormatter.consume.
 */
package app.ui.compose

import app.codec.SessionFormatter
import app.scan.AnchoredDraggableState
import app.scan.DragValue
import kotlin.jvm.internal.Lambda

/**
 * The arity 1 handed to Lambda matches the single parameter of invoke; closedPosition and
 * openPosition are used only by the else branch.
 */
class AnchoredDraggableLambda(
    val variant: Int,
    val closedPosition: Float,
    val openPosition: Float
) : Lambda<Any?>(1), (Any?) -> Any? {

    // Every variant has a stripped body that always throws
    fun select() {
        when (variant) {
            0 -> throw NullPointerException()
            1 -> throw NullPointerException()
            2 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

    override fun invoke(anchoredDraggableState: Any?): Any? {
        when (variant) {
            0 -> {
                SessionFormatter.consume(anchoredDraggableState)
                select()
                throw NullPointerException()
            }
            1 -> {
                SessionFormatter.consume(anchoredDraggableState)
                select()
                throw NullPointerException()
            }
            2 -> {
                SessionFormatter.consume(anchoredDraggableState)
                select()
                throw NullPointerException()
            }
            else -> {
                // Every variant from 3 upward lands here, and an argument of any other type makes
                // the cast fail with ClassCastException.
                val state = anchoredDraggableState as AnchoredDraggableState
                // The closed anchor is registered before the open one; each call pairs one
                // position with one DragValue.
                state.anchorAt(closedPosition, DragValue.Closed)
                state.anchorAt(openPosition, DragValue.Open)
                // Unit is returned so the result satisfies the (Any?) -> Any? signature.
                return Unit
            }
        }
    }
}
