/*
 * Renders a status badge whose string resource is upper-cased with Locale.ROOT. When kind is 0 the
 * badge sits in a row, with a gray ongoing badge after it whenever EventDefaults.kind equals
 * "live"; any other kind shows the single badge alone.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ComposeBridge
import app.compose2.BadgeColor
import app.widgets.ChannelCardText
import com.galnotro.forumevents.R
import java.util.Locale

class UpperCaseLabel(
    private val stringRes: Int,
    private val textColor: BadgeColor,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /** As a composable lambda's body (the cards' status badge). */
    override fun invoke(composer: Composer, changed: Int) {
        ComposeBridge.upperCaseLabel(this, composer, changed)
    }

    @Composable
    fun RenderContent() {
        if (kind == 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Locale.ROOT makes the upper-casing ignore the device locale, so for example "i"
                // always becomes "I" and never a dotted capital.
                ChannelCardText(stringResource(stringRes).uppercase(Locale.ROOT), textColor)

                // The check runs only in this branch, so the ongoing badge never appears when kind
                // is not 0.
                if (EventDefaults.kind == "live") {
                    ChannelCardText(stringResource(R.string.ongoing).uppercase(Locale.ROOT), BadgeColor.GRAY)
                }
            }
        } else {
            ChannelCardText(
                stringResource(stringRes).uppercase(Locale.ROOT),
                textColor,
            )
        }
    }
}
