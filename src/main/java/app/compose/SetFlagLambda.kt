package app.compose

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Each instance carries its own flag value, so true and false need separate instances.
 */
internal class SetFlagLambda(private val value: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        // Writes the flag through the property key's delegate setter
        SemanticsProperties.B.a(semanticsScope, value)
    }

}
