package app.compose3

import androidx.compose.ui.focus.FocusState

/**
 * The map screen's search field focus callback (kind 13, written from its one caller,
 * app.bravivan.IndoorMapScreenKt.SearchScreenContent): tells onFocusChanged whether the field has
 * the focus.
 */
class FocusCallbackLambda(private val kind: Int, private val onFocusChanged: (Boolean) -> Unit) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        onFocusChanged(state.isFocused)
    }
}
