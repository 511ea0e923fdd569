/*
 * Opens the artist details screen for a business-card background. It serializes the artist value
 * to JSON with Gson, URL-encodes it and passes it as the route's path argument.
 */
package app.businesscard

import android.net.Uri
import app.compose.screens.MyBusinessCardArtistDetailsRoute
import androidx.navigation.NavController
import com.google.gson.Gson
import com.galnotro.models_library.BusinessCardBg

class ArtistSearchAction(val navController: NavController?, val data: BusinessCardBg) :
    () -> Unit {
    override fun invoke() {
        // A null controller makes the action a no-op.
        val safeNavController = navController ?: return
        val artistJson = data.artist

        safeNavController.navigate(
            MyBusinessCardArtistDetailsRoute(
                Uri.encode(
                    Gson().toJson(
                        artistJson
                    )
                )
            ).path
        )
    }
}
