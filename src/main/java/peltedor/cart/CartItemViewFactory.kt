/*
 * Builds one cart view per call, chosen by variant, from the MapController's texts, cart totals
 * and price formatter. Variant 0 is a centred horizontal clickable row, 1 a white single-line
 * checkout label, 2 a grey struck-through old total, 3 a black current total, and any other value
 * a grey total label. Texts and prices are read once at creation, so later cart changes do not
 * reach a view already built. Views given generateViewId get a new id on every call.
 */
package peltedor.cart

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.SharedClickListener

public class CartItemViewFactory(
    private val context: Context,
    private val controller: MapController,
    private val variant: Int
) : Function0<View> {
    override fun invoke(): View {
        val p = variant
        when (p) {
            0 -> {
                val result = LinearLayout(context)
                result.id = View.generateViewId()
                // Orientation 0 is LinearLayout.HORIZONTAL, and gravity 17 is Gravity.CENTER.
                result.orientation = 0
                result.gravity = 17
                result.setOnClickListener(SharedClickListener(3, controller))
                return result
            }
            1 -> {
                val result = AppCompatTextView(context, null)
                result.ellipsize = TextUtils.TruncateAt.END
                result.isSingleLine = true
                result.includeFontPadding = false
                // When texts is null the label is left without text.
                result.text = controller.texts?.checkoutText
                result.isHorizontallyScrolling = false
                result.gravity = 17
                // -1 is opaque white as an ARGB int.
                result.setTextColor(-1)
                result.textAlignment = 1
                result.breakStrategy = 0
                return result
            }
            2 -> {
                val result = AppCompatTextView(context, null)
                // Stays null when no formatter is set, which also hides the view below.
                var oldPrice: String? = null
                val formatter = controller.layer.product.priceFormatter
                if (formatter != null) {
                    oldPrice = formatter.format(controller.cart.oldTotalPrice, controller.cart.currency)
                }
                result.id = View.generateViewId()
                result.isSingleLine = true
                result.ellipsize = TextUtils.TruncateAt.END
                result.includeFontPadding = false
                result.text = oldPrice
                val totalPrice = controller.cart.totalPrice
                val oldTotalPrice = controller.cart.oldTotalPrice
                // Hidden (8, View.GONE) when there is no formatted old price, or when an old total
                // exists and equals the current one; visible (0) otherwise. Example: total 10, old
                // total 12 and a formatter show the struck-through old price; total 10 and old
                // total 10 hide it.
                result.visibility = if (oldTotalPrice != null && totalPrice == oldTotalPrice || oldPrice == null) 8 else 0
                result.setLineSpacing(0f, 0f)
                // The OR keeps the existing paint flags while adding strike-through.
                result.paintFlags = (result.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                result.isHorizontallyScrolling = false
                result.setTextColor(Color.parseColor("#757575"))
                return result
            }
            3 -> {
                val result = AppCompatTextView(context, null)
                result.id = View.generateViewId()
                result.isSingleLine = true
                result.setTextColor(Color.BLACK)
                val formatter = controller.layer.product.priceFormatter
                // Without a formatter the text is null.
                result.text = formatter?.format(controller.cart.totalPrice, controller.cart.currency)
                result.ellipsize = TextUtils.TruncateAt.END
                result.includeFontPadding = false
                result.isHorizontallyScrolling = false
                return result
            }
            else -> {
                val result = AppCompatTextView(context, null)
                result.id = View.generateViewId()
                result.isSingleLine = true
                result.ellipsize = TextUtils.TruncateAt.END
                result.includeFontPadding = false
                result.setLineSpacing(0f, 0f)
                // Null when texts is null.
                result.text = controller.texts?.totalText
                result.setTextColor(Color.parseColor("#757575"))
                result.isHorizontallyScrolling = false
                return result
            }
        }
    }
}
