package app.navigation

import android.net.Uri
import androidx.navigation.NavController
import app.compose.screens.MemberDetailRoute
import app.compose.screens.MyBusinessCardSelectionIntroRoute
import app.compose.screens.MyDetailsEditRoute
import com.galnotro.models_library.BusinessCard
import com.google.gson.Gson

/** Opens the profile of the participant with [participantId]; without an id nothing opens. */
fun navigateToProfile(navController: NavController, participantId: String?) {
    if (participantId != null) {
        navController.navigate(MemberDetailRoute(participantId).path)
    }
}

/** Opens the intro of the business card customisation for [card] (carried in the route as its JSON). */
fun navigateToCustomise(navController: NavController, card: BusinessCard) {
    // If serialising the card throws, nothing opens.
    val cardJson = try {
        Uri.encode(Gson().toJson(card))
    } catch (e: Exception) {
        null
    }
    if (cardJson != null) {
        navController.navigate(MyBusinessCardSelectionIntroRoute(cardJson).path)
    }
}

/** Opens the editing of my contact details. */
fun navigateToEditContactDetails(navController: NavController) {
    navController.navigate(MyDetailsEditRoute("contact_details").path)
}
