/*
 * A no-argument callback: variant 0 calls holder.dismiss(2), and any other variant sets the
 * holder's overlay view to visible (0 is View.VISIBLE).
 */
package peltedor.cart

public class CartCheckoutLambda(
    private val holder: BottomSheetHolder,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        val id = variant
        when (id) {
            0 -> {
                holder.dismiss(2)
            }
            else -> {
                BottomSheetHolder.getOverlayView(holder).visibility = 0
                return
            }
        }
    }
}
