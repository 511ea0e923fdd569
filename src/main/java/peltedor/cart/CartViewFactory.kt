/*
 * Builds one part of the cart sheet per call, chosen by variant, from the holder's layer, cart and
 * texts. Variant 0 is a MapController whose checkout callback is CartCheckoutLambda(holder, 0), 1
 * a CartItemsView given CartUpdateLambda, and any other value a centre-cropped dismiss image using
 * SheetClickListener.
 */
package peltedor.cart

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.lambdas.CartUpdateLambda
import com.galnotro.forumevents.R
import peltedor.cartitems.CartItemsView

public class CartViewFactory(
    private val context: Context,
    private val holder: BottomSheetHolder,
    private val variant: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val id = variant
        when (id) {
            0 -> {
                val result = MapController(context, holder.layer, holder.cart, holder.texts)
                // When this callback is invoked, variant 0 of CartCheckoutLambda calls
                // holder.dismiss(2).
                result.onGoToCheckout = CartCheckoutLambda(holder, 0)
                return result
            }
            1 -> {
                val result = CartItemsView(context, holder.layer)
                // The view is passed into its own update lambda, so the lambda can refer back to
                // this same instance.
                result.onUpdateCart = CartUpdateLambda(4, holder, result)
                return result
            }
            else -> {
                val result = AppCompatImageView(context, null)
                result.scaleType = ImageView.ScaleType.CENTER_CROP
                result.setImageResource(R.drawable.st_dismiss)
                result.setOnClickListener(SheetClickListener(holder, 1))
                return result
            }
        }
    }
}
