/*
 * Wraps one artist background so that Render draws the artist's photo URL as a network image. The
 * image fills the available space, is scaled with ContentScale.Crop so it covers its bounds and
 * overflow is cut off, and is clipped to the shared card shape.
 */
package app.businesscard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.galnotro.models_library.BusinessCardBg
import app.ui.compose.NetworkImage

class ArtistPhotoComposable(val artist: BusinessCardBg.Artist) {

    @Composable
    fun Render() {
        val photoUrl = artist.photoUrl
        NetworkImage(
            photoUrl,
            null,
            Modifier.fillMaxSize().clip(BusinessCardScreens.cardShape),
            null,
            ContentScale.Crop,
        )
    }
}
