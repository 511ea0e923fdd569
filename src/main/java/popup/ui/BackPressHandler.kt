/*
 * Acts on a popup dialog. Kind 0 shows it and returns a PopupLambda over it. Any other kind asks
 * for dismissal only when back-press dismissal is enabled.
 */
package popup.ui

import app.ui.PopupLambda

class BackPressHandler(val dialog: PopupDialog, val kind: Int) : Function1<Any, Any> {
    override fun invoke(scope: Any): Any {
        return when (kind) {
            0 -> {
                dialog.show()
                PopupLambda(6, dialog)
            }
            else -> {
                if (dialog.properties.dismissOnBackPress) {
                    dialog.onDismissRequest.invoke()
                }
                Unit
            }
        }
    }
}
