package app.businesscard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.galnotro.models_library.BusinessCard

/**
 * A row of the business cards list (written from its caller, LazyListBuilder): the card's face, as
 * the detail and my card draw it; a tap hands the card to [onItemClick].
 */
@Composable
fun BusinessCardItem(card: BusinessCard, navigationController: NavHostController, onItemClick: (BusinessCard) -> Unit) {
    val participant = card.participant
    ParticipantBusinessCard(
        cardBackgroundUrl = participant?.businessCardBackgroundUrl,
        profilePicture = participant?.thumbnailUrl,
        orgPicture = participant?.primaryPosition?.organization?.thumbnailUrl,
        name = participant?.fullName,
        title = participant?.primaryPosition?.title,
        organization = participant?.primaryPosition?.organization?.name,
        socialMedia = card.socialMedia(),
        email = participant?.email,
        phoneNumber = participant?.phone,
        businessCard = false,
        category = card.artist(),
        onAddConnectionToParticipantProfileClick = remember(card, onItemClick) { CardClickAction(onItemClick, card, 0) },
    )
}
