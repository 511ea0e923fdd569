/*
 * Exposes a composable that draws the 24 dp next-arrow drawable as a decorative image with no
 * content description.
 */
package app.filter

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galnotro.forumevents.R

val arrowNextIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.icon_24_arrow_next),
        contentDescription = null,
    )
}
