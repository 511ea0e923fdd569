/*
 * Draws the user's own business card screen from a repository state. It reads the state's data as
 * a BusinessCard and shows content only when that card is non-null: a heading, the card preview, a
 * description, a customise button and, if enableEdit is set, an edit-contact button. Each click
 * handler navigates through the passed NavController. While the state or its data is null, only
 * the themed, padded background box is drawn.
 */
package app.businesscard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.navigateToCustomise
import app.navigation.navigateToEditContactDetails
import app.navigation.navigateToProfile
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BusinessCard

@Composable
fun BusinessCardSection(
    paddingValues: PaddingValues,
    businessCardState: State<RepositoryDataState<*>?>,
    enableEdit: Boolean,
    navController: NavController
) {
    // The nullable cast accepts a missing state or missing data, but any non-null data must be a
    // BusinessCard or the cast throws ClassCastException.
    val businessCard: BusinessCard? = businessCardState.value?.data as BusinessCard?

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(paddingValues)
    ) {
        // Every participant field below is read through safe calls, so a card without a
        // participant still renders and passes nulls to the preview.
        businessCard?.let { card ->
            val participant = card.participant

            // The top padding sits outside fillMaxSize and the 20dp padding inside it, followed by
            // the system bar insets, so these add up: the heading starts 40dp plus the status bar
            // height below the box's content edge. Children are spaced 40dp apart.
            Column(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxSize()
                    .padding(20.dp)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.spacedBy(40.dp)
            ) {
                Text(
                    stringResource(R.string.my_business_card),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.headline
                )

                // The preview gets businessCard as false, takes its social media and category from
                // the card's socialMedia() and artist(), and its add-connection handler opens the
                // profile for a participant id that may be null.
                ParticipantBusinessCard(
                    cardBackgroundUrl = participant?.businessCardBackgroundUrl,
                    profilePicture =participant?.thumbnailUrl,
                    orgPicture = participant?.primaryPosition?.organization?.thumbnailUrl,
                    name =participant?.fullName,
                    title =participant?.primaryPosition?.title,
                    organization =participant?.primaryPosition?.organization?.name,
                    socialMedia = card.socialMedia(),
                    email =participant?.email,
                    phoneNumber = participant?.phone,
                    businessCard =  false,
                    category = card.artist(),
                    onAddConnectionToParticipantProfileClick = {
                        navigateToProfile(navController, participant?.id)
                    }
                )

                Text(
                    stringResource(R.string.my_business_card_description),
                    modifier = Modifier.padding(top = 16.dp),
                    color = AppTheme.colors.descriptionText,
                    style = AppTheme.typography.caption
                )

                // The weighted spacer takes the column's leftover height and pushes the buttons to
                // the bottom; spacedBy still adds 40dp on each side of it.
                Spacer(modifier = Modifier.weight(1f))

                // Customise navigation receives the whole card object, while edit navigation
                // receives only the controller.
                primaryButton(
                    text = stringResource(R.string.customise),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        navigateToCustomise(navController, card)
                    }
                )
                // When enableEdit is false the edit button is left out, and the customise button
                // ends the column.
                if(enableEdit) {
                    secondaryButton(
                        text = stringResource(R.string.edit_contact_details),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        onClick = {
                            navigateToEditContactDetails(navController)
                        }
                    )
                }
            }
        }
    }
}
