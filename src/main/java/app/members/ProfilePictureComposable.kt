/*
 * Shows a member's profile picture in one of three ways picked by size. Size 0 draws a black,
 * centered box holding an asynchronously loaded image cropped to a square. Other sizes hand off to
 * ComposeBridge and pass the current composer explicitly.
 */
package app.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import app.compose.ComposeBridge
import com.galnotro.forumevents.R

@Composable
fun ProfilePictureComposable(
    size: Int,
    baseUrl: String?,
    memberId: String,
    incomingAdditions: Int,
) {
    // Only size 0 is drawn here; 1 and every other value are handed to ProfilePicture and
    // PositionCompanyLine (through ComposeBridge) with the same arguments.
    when (size) {
        0 -> {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The description is built from baseUrl, so a null baseUrl leaves the image
                // without one.
                val contentDescription = baseUrl?.let { stringResource(R.string.profile_picture_of, baseUrl) }
                // The image fills the box at aspect ratio 1 and is cropped, so a non-square source
                // loses its edges; the placeholder shows until loading ends.
                AsyncImage(
                    model = memberId,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize().aspectRatio(1f),
                    placeholder = profilePicturePlaceholder,
                    contentScale = ContentScale.Crop
                )
            }
        }
        1 -> {
            // Or-ing with 1 sets the lowest bit of incomingAdditions: 4 becomes 5, while 5 stays
            // 5.
            ComposeBridge.profilePicture(baseUrl, memberId, currentComposer, incomingAdditions or 1)
        }
        else -> {
            ComposeBridge.positionCompanyLine(baseUrl, memberId, currentComposer, incomingAdditions or 1)
        }
    }
}
