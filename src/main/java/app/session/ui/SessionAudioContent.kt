/*
 * Draws an audio stream picker inside a BoxWithConstraints. A row shows an "Audio" caption over
 * the current asset's name, next to a rotated three-dot icon. Below it, a DropdownMenu is shown
 * while mutableExpanded is true, and it is sized to the box's maximum width. Dismissing the menu
 * sets mutableExpanded to false. The menu's items come from AssetDropdownContent, which receives
 * the same expanded and selected-asset states plus the stream list, so both this content and those
 * items read and write the same state objects.
 */
package app.session.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.resources.drawablePainter
import app.theme.currentLocalRequestConfig
import app.theme.currentLocalSettings
import com.galnotro.forumevents.R
import com.galnotro.models_library.SessionStreams

/**
 * The two MutableState objects are owned by the caller. Reading them during composition makes this
 * content recompose when they change.
 */
class SessionAudioContent(private val mutableExpanded: MutableState<Boolean>, private val assetName: MutableState<SessionStreams.Asset?>, private val streams: ArrayList<SessionStreams.Asset>) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    /**
     * The remember around the dismiss lambda is keyed on the mutableExpanded object, so the lambda
     * is rebuilt only when a different state object is passed in.
     */
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, composer: Composer, changed: Int): Unit {
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {

                    // The weight makes the text column take all row width left over after the
                    // icon, which keeps the icon at the right edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // This caption is the same for every stream; only the line below it
                        // varies.
                        Text(
                            text = "Audio",
                            color = currentLocalSettings(composer).secondaryContent,
                            style = currentLocalRequestConfig(composer).caption
                        )

                        // When no asset is selected, the state holds null and an empty line is
                        // shown instead.
                        Text(
                            text = assetName.component1()?.name ?: "",
                            color = currentLocalSettings(composer).primaryContent,
                            style = currentLocalRequestConfig(composer).body
                        )
                    }

                // A 90 degree turn stands the three-dot drawable on end. Its null
                // contentDescription leaves it out of accessibility announcements.
                Icon(
                    painter = drawablePainter(R.drawable.icon_24_tripple_dot, composer),
                    contentDescription = null,
                    modifier = Modifier.rotate(90f),
                    tint = currentLocalSettings(composer).secondaryContent
                )
            }

            // The menu is as wide as the surrounding box allows
            DropdownMenu(
                expanded = mutableExpanded.component1(),
                onDismissRequest = remember(mutableExpanded) { { mutableExpanded.value = false } },
                modifier = Modifier
                    .width(boxWithConstraintsScope.maxWidth)
                    .background(currentLocalSettings(composer).surface, RectangleShape),
                content = AssetDropdownContent(
                    assetName = assetName,
                    mutableExpanded = mutableExpanded,
                    streams = streams
                )
            )

    }
}
