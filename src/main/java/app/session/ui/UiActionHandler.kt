package app.session.ui

/**
 * A click of a screen (written from its callers): kind 0, a menu item, hands its action (second) to
 * the menu's callback (first). The cards part's ScanScreenKt builds kind 5 with other values.
 */
class UiActionHandler(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (first as (Action) -> Unit)(second as Action)
        }
    }
}
