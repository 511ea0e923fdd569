/*
 * Shows the artist photo of a business card background, invoked directly with a Composer and
 * change flags. If the flags report no change and the composer is skipping, it reuses the previous
 * output. Otherwise it draws the artist's photo URL as a NetworkImage that fills the space, is
 * cropped to fit and is clipped to the card shape.
 */
package app.businesscard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import app.ui.compose.NetworkImage
import com.galnotro.models_library.BusinessCardBg

/** Shows the artist's photo of a business card background. */
class ArtistPhotoContent(
    private val businessCardBg: BusinessCardBg
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb equals 2 only when the caller reports this call as unchanged and does
        // not force it to run, and skipping also needs the composer to allow it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val artist = businessCardBg.artist
            // A background with no artist passes a null URL on to NetworkImage.
            val photoUrl = artist?.photoUrl
            val contentScale = ContentScale.Crop
            // Composed through a composable lambda, as this class is called with the composer.
            val image: @Composable () -> Unit = {
                NetworkImage(
                    photoUrl,
                    null,
                    Modifier.fillMaxSize().clip(BusinessCardScreens.cardShape),
                    null,
                    contentScale,
                )
            }
            // At run time a @Composable () -> Unit takes the composer and a change-flags int,
            // which is why this cast works; passing 0 reports nothing known about state.
            @Suppress("UNCHECKED_CAST")
            (image as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
