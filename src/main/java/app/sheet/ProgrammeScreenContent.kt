/*
 * Composes the localized programme title, taking its text color and style from MediaSupportUtil's
 * current settings.
 */
package app.sheet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.media.MediaSupportUtil
import com.galnotro.forumevents.R
import app.ui.compose.h1_2

class ProgrammeScreenContent {
    @Composable
    operator fun invoke(scope: h1_2) {
        Text(
            text = stringResource(
                R.string.programme
            ),
            color = MediaSupportUtil.currentLocalSettings().textColor,
            style = MediaSupportUtil.currentLocalPlayerSettings().textStyle
        )
    }

    companion object {
        /**
         * This is a single shared instance, and since the class holds no state, callers can reuse
         * it.
         */
        val instance = ProgrammeScreenContent()
    }
}
