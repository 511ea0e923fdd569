package app.cards

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.businesscard.ParticipantBusinessCard
import com.galnotro.models_library.BusinessCardBg
import com.google.gson.Gson

/**
 * A person's business card as my profile shows it (written from its call in MyProfileScreen): the
 * card face of the business card screens with the person's details and card background; a tap on a
 * card with an artwork background hands the artist, as URI-encoded JSON, to [onArtistClick] (the
 * artist details route's argument).
 */
@Composable
fun SelectedCard(
    fullName: String?,
    jobTitle: String?,
    location: String?,
    organizationName: String?,
    photoUrl: String?,
    backgroundUrl: String?,
    socialMedia: List<Pair<String, String>>?,
    email: String?,
    phone: String?,
    modifier: Modifier,
    orgLogoUrl: String? = null,
    onClick: (() -> Unit)? = null,
    artist: BusinessCardBg.Artist?,
    onArtistClick: (Any?) -> Unit,
    onFlagClick: (() -> Unit)? = null,
) {
    Box(modifier) {
        ParticipantBusinessCard(backgroundUrl, photoUrl, orgLogoUrl, fullName, jobTitle, organizationName, socialMedia, email, phone,
            false, artist) {
            if (artist != null) onArtistClick(Uri.encode(Gson().toJson(artist))) else onClick?.invoke()
        }
    }
}
