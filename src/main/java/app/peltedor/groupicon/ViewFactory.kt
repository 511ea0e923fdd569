/*
 * Builds a view in the holder's root context. Kind 0 gives a transparent RoundedCardView with no
 * elevation and a corner radius of iconInnerSize. Any other kind gives a GestureView built from
 * peltedorConfig with false as its third argument.
 */
package app.peltedor.groupicon

import android.graphics.Color
import app.peltedor.gesture.RoundedCardView
import app.peltedor.gesture.GestureView

class ViewFactory (private val holder: StoryItemViewHolder, private val params: StoryGroupIconView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            RoundedCardView(holder.parentBinding.root.context).apply {
                cardElevation = 0F
                radius = params.iconInnerSize
                setCardBackgroundColor(Color.TRANSPARENT)
            }
        }
        else -> GestureView(holder.parentBinding.root.context, params.peltedorConfig, false)
    }
}
