/*
 * Casts the semantics receiver to a SemanticsConfiguration and sets key f to Unit; any other
 * receiver type throws ClassCastException.
 */
package app.compose

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ApplyLayoutLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
        (semanticsScope as SemanticsConfiguration).set(SemanticsProperties.f, Unit)
    }
}
