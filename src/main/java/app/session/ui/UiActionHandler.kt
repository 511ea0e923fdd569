package app.session.ui

/**
 * A menu item's click (written from its caller): kind 0 hands the item's action to the menu's
 * callback.
 */
class UiActionHandler(private val kind: Int, private val onClick: (Action) -> Unit, private val action: Action) : () -> Unit {
    override fun invoke() {
        onClick(action)
    }
}
