/*
 * Chooses a composable by screenIndex. Indexes 0 to 9 each call one fixed screen with a changed
 * value built from flags, and any other index draws a 24dp icon that uses flags as its drawable
 * resource id.
 */
package app.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

class ScreenPreview(
    private val flags: Int,
    private val screenIndex: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is forced on before updateChangedFlags; e.g. flags 6 becomes 7. Only indexes 0 to
        // 9 use the result.
        val frameSelector = updateChangedFlags(flags or 1)
        when (screenIndex) {
            0 -> MapControllerHost.MapPreview(composer, frameSelector)
            1 -> LogOutScreen(composer, frameSelector)
            2 -> InfoScreen(composer, frameSelector)
            3 -> CreateMeetingRequestContent(composer, frameSelector)
            4 -> EventLinkSection(composer, frameSelector)
            5 -> BottomSheetHost(composer, frameSelector)
            6 -> DragHandle(composer, frameSelector)
            7 -> showEmptyState(composer, frameSelector)
            8 -> showNoResultsState(composer, frameSelector)
            9 -> EventDefaults.LoadingIndicator(composer, frameSelector)
            else -> {
                // The mask keeps bits 0, 1 and 3. With changed 6 the result is 0b0010, so while
                // the composer is skipping the icon is left out. With changed 3 the result is
                // 0b0011, so the icon is drawn.
                if (changed and 0b1011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here flags holds the drawable resource id of the icon
                    Image(
                        painter = painterResource(flags),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
