package app.members

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppTheme

/**
 * What ProfilePictureComposable's size 0 and its restart blocks (sizes 1 and 2, R8's merged statics
 * l3_2.y and l3_2.c) name and the tree holds nowhere, written from those calls.
 */

/** The picture's placeholder while it loads (missing art): one solid grey. */
val profilePicturePlaceholder: Painter = ColorPainter(Color.DarkGray)

/** The picture of [fullName] at [imgUrl] (l3_2.y, restarted by size 1): size 0's box, the two strings it takes. */
@Composable
fun ProfilePicture(fullName: String?, imgUrl: String) {
    ProfilePictureComposable(0, fullName, imgUrl, 0)
}

/** A person's position and company on one line (l3_2.c, restarted by size 2; ForumContentLambda draws it). */
@Composable
fun PositionCompanyLine(position: String?, company: String?) {
    val line = listOfNotNull(position, company).filter { it.isNotBlank() }.joinToString(", ")
    if (line.isNotEmpty()) Text(line, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
}
