package app.participants

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.compose.screens.MemberDetailRoute
import app.compose.screens.MyBusinessCardRoute
import com.galnotro.forumevents.R

/*
 * The bars of my profile (written from their calls in MyProfileScreen and SearchScreenContent): the
 * business card's action under the card, and the help bar over the screen's bottom end.
 */

/** Under my business card: the way to customise it. */
@Composable
fun ProfileBottomBar(navController: NavHostController, modifier: Modifier? = null) {
    Row(
        (modifier ?: Modifier).fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        OutlinedButton(onClick = { navController.navigate(MyBusinessCardRoute(true).path) }) {
            Text(stringResource(R.string.customise_my_business_card))
        }
    }
}

/**
 * The help bar: the user's engagement manager (when the registration names one), the help centre and
 * a way to write to the forum.
 */
@Composable
fun ProfileBottomBar(modifier: Modifier, onEngagementManager: (() -> Unit)?, onContact: () -> Unit, onHelpCentre: () -> Unit) {
    Column(modifier.padding(20.dp), horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (onEngagementManager != null) {
            Button(onClick = onEngagementManager) { Text(stringResource(R.string.my_engagement_manager)) }
        }
        Button(onClick = onHelpCentre) { Text(stringResource(R.string.help_centre)) }
        OutlinedButton(onClick = onContact) { Text(stringResource(R.string.contact_us)) }
    }
}

/** Opens what the app has of a navigation target: [destination] is a route path. */
class ProfileNavigationAction(private val navController: NavHostController) : (Any?) -> Unit {
    override fun invoke(destination: Any?) {
        navController.navigate(destination as String)
    }
}

/** Opens the profile of the user's engagement manager [managerId] (the signed-in user is [userId]). */
class EngagementManagerAction(private val managerId: String, private val userId: String, private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        if (managerId != userId) navController.navigate(MemberDetailRoute(managerId).path)
    }
}

/** Lets the user pick an e-mail app to write to the forum. */
class ContextAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), null)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
