/*
 * Draws the xmark_circle_16 drawable as a Material Icon, passing only a painter and a content
 * description.
 */
package app.elreno

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galnotro.forumevents.R

@Composable
fun NoteIcon() {
    Icon(
        painter = painterResource(R.drawable.xmark_circle_16),
        contentDescription = "",
    )
}
