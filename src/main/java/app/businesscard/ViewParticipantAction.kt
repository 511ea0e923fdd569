/*
 * Opens the profile screen of the given participant by passing its id and the NavController to
 * navigateToProfile.
 */
package app.businesscard

import androidx.navigation.NavController
import app.navigation.navigateToProfile
import com.galnotro.models_library.BusinessCard

class ViewParticipantAction(val navController: NavController,
                            val participant: BusinessCard.Participant
) : () -> Unit {

    override fun invoke() {
        val participantId = participant.id

        navigateToProfile(navController, participantId)
    }
}
