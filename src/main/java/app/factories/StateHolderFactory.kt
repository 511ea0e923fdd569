/*
 * Creates a ShoppableProductFilter whose source, validIds and selectedItems each get a fresh
 * ObservableValue: a new CartHolder, u_2.a, and an empty insertion-ordered set.
 */
package app.factories

import app.display.ObservableValue
import app.product.CartHolder
import app.product.ShoppableProductFilter
import vo.u_2

public object StateHolderFactory : () -> ShoppableProductFilter {
    public override fun invoke(): ShoppableProductFilter = ShoppableProductFilter().apply {
        source = ObservableValue(CartHolder())
        validIds = ObservableValue(u_2.a)
        selectedItems = ObservableValue(LinkedHashSet())
    }
}
