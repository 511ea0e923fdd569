/*
 * Renders popup content from a State that holds a composable. Kind 0 and any kind other than 1
 * invoke it directly, while kind 1 wraps it in a dialog layout.
 */
package popup.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import layout.DialogLayouts

class PopupContentLambda(val valueState: State<*>, val kind: Int) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> (valueState.value as Function2<Composer, Int, Any?>).invoke(composer, 0)
            // The modifier uses ScopeAction.ACTION_FOCUS, which marks the node as a dialog. The
            // inner lambda is a kind-0 instance over the same state, so the content is drawn
            // inside the layout.
            1 -> DialogLayouts.dialogLayout(
                Modifier.semantics(false, ScopeAction.ACTION_FOCUS),
                composableLambda(composer, -533674951, true, PopupContentLambda(valueState, 0)),
                composer,
                48,
                0
            )
            else -> (valueState.value as Function2<Composer, Int, Any?>).invoke(composer, 0)
        }
    }
}
