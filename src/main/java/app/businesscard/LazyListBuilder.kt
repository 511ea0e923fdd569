/*
 * Acts as a LazyListScope content lambda that adds one BusinessCardItem row per card in items.
 * Each row gets the same navigation controller and click callback, and no key is given, so rows
 * are identified by position.
 */
package app.businesscard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavHostController
import com.galnotro.models_library.BusinessCard

class LazyListBuilder(
    val items: List<BusinessCard>,
    val navigationController: NavHostController,
    val onItemClick: (BusinessCard) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(items) { card ->
            BusinessCardItem(card, navigationController, onItemClick)
        }
    }
}
