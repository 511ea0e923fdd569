package app.bravivan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The map screen's fixed lambdas (written from their calls in IndoorMapScreenKt): the search
 * query's first state (empty), the level button's click, which opens the level list (the view
 * model's permissionGranted flag is that list's open state: choosing a level closes it, as
 * DeferredAction kind 18 does), and the category header's cross, which goes back to the categories.
 */
object InitialStateSupplier {
    @JvmField
    val EMPTY_ENTRY: () -> MutableState<String> = { mutableStateOf("") }

    @JvmField
    val LEVEL_CLICK: () -> Unit = { IndoorMapScreenKt.getBraviVanViewModel().permissionGranted.value = true }

    @JvmField
    val CLEAR_SELECTION: () -> Unit = {
        IndoorMapScreenKt.getBraviVanViewModel().poiTypeCategories.value = null
        IndoorMapScreenKt.getBraviVanViewModel().pointrLoadState.value = MapPage.CATEGORIES
    }
}
