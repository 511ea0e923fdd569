package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.LabelColor
import app.widgets.ChannelCardText
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.R
import java.util.Locale

class UpperCaseLabel(
    private val stringRes: Int,
    private val textColor: LabelColor,
    private val kind: Int,
) {

    @Composable
    fun RenderContent() {
        // Kind 0 renders a row label. Any other value renders the channel card text instead.
        if (kind == 0) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Locale.ROOT makes uppercasing ignore the device language, so a Turkish locale
                // does not turn "i" into a dotted capital.
                l3_2.x(
                    stringResource(stringRes).uppercase(Locale.ROOT),
                    textColor,
                    currentComposer,
                    0,
                )

                // The gray "ongoing" tag is added only when the event kind is exactly "live". It
                // sits 6 dp after the label.
                if (EventDefaults.kind == "live") {
                    l3_2.x(
                        stringResource(R.string.ongoing).uppercase(Locale.ROOT),
                        LabelColor.GRAY,
                        currentComposer,
                        48,
                    )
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
