/*
 * Builds one child view of a product row per call, with the kind chosen by selector and styling
 * and state read from productView. Selector 5 gives a horizontal container shown only when the
 * quantity control is enabled. Selectors 3 and 4 give the decrease and increase image buttons, 2
 * the purchase label, 1 the purchase icon, 0 a clickable container, and any other value the
 * quantity text. Each invoke creates new views that the caller must attach.
 */
package productsheet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnotro.forumevents.R

internal class ProductRowViewFactory(
    val context: Context,
    val productView: ProductLayerView,
    val selector: Int
) : () -> View {

    override operator fun invoke(): View {
        return when (selector) {
            5 -> LinearLayout(context).apply {
                // generateViewId yields an id that will not clash with resource-defined ids, so
                // containers from separate calls stay distinct.
                id = View.generateViewId()
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
                visibility = if (productView.layer.isBottomSheetQuantityVisible) View.VISIBLE
                else View.GONE
            }
            // Both arrow selectors go to createArrowButton, which checks selector again to pick
            // the icon and click code.
            4 -> createArrowButton()
            3 -> createArrowButton()
            2 -> AppCompatTextView(context, null).apply {
                ellipsize = TextUtils.TruncateAt.END
                // single-line mode turns horizontal scrolling on, so it is switched off afterwards
                setSingleLine(true)
                text = productView.layer.bottomSheetPurchaseButtonText
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(productView.layer.bottomSheetPurchaseButtonTextColor.color)
                // TEXT_ALIGNMENT_GRAVITY lets the centred gravity set above also govern text
                // alignment.
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            }
            1 -> AppCompatImageView(context, null).apply {
                setImageResource(productView.layer.iconResId(productView.layer.bottomSheetPurchaseButtonIcon))
                scaleType = ImageView.ScaleType.FIT_XY
                // SRC_IN tints the icon with the label's text colour, so icon and label match.
                setColorFilter(
                    productView.layer.bottomSheetPurchaseButtonTextColor.color, PorterDuff.Mode.SRC_IN
                )
                visibility = if (productView.layer.isBottomSheetPurchaseButtonIconVisible) View.VISIBLE
                else View.GONE
            }
            0 -> LinearLayout(context).apply {
                id = View.generateViewId()
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
                // Code 0 separates this container's clicks from the arrow buttons' codes 1 and 2.
                setOnClickListener(RowClickListener(productView, 0))
            }
            else -> AppCompatTextView(context, null).apply {
                setSingleLine(true)
                // The quantity is copied into a string at creation, so a later change to
                // productView.quantity does not update this view.
                text = "${productView.quantity}"
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.END
                includeFontPadding = false
                setHorizontallyScrolling(false)
                setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * Only invoke's 3 and 4 branches call this, and any selector other than 3 yields the increase
     * button.
     */
    fun createArrowButton(): AppCompatImageView {
        return when (selector) {
            3 -> AppCompatImageView(context, null).apply {
                setImageResource(
                    R.drawable.st_decrease_icon
                )
                scaleType = ImageView.ScaleType.FIT_XY
                // The decrease button starts dimmed to 0.3 and disabled, so it ignores clicks
                // until it is enabled again.
                alpha = 0.3F
                isEnabled = false
                setOnClickListener(RowClickListener(productView, 1))
            }
            else -> AppCompatImageView(context, null).apply {
                setImageResource(
                    R.drawable.st_incrase_icon
                )
                scaleType = ImageView.ScaleType.FIT_XY
                setOnClickListener(RowClickListener(productView, 2))
            }
        }
    }
}
