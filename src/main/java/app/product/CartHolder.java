/*
 * Bundles a mutable cart with a state handle; both start null.
 */
package app.product;

import com.appsamurai.peltedor.data.managers.product.STRCart;

import compose.StateHandle;

public final class CartHolder {
    public STRCart cart;
    public StateHandle cartState;
}
