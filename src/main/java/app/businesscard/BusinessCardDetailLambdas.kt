package app.businesscard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.galnotro.models_library.BusinessCard

// Lambdas of the business card detail (BusinessCardScreens2), written from their call sites: the
// restart blocks re-run their composable with the same arguments, the click opens the account.

/** Restarts showBusinessCard. */
class IndexedLambda(
    private val navController: NavController,
    private val businessCard: BusinessCard,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BusinessCardScreens2.showBusinessCard(navController, businessCard, composer, changed or 1)
    }
}

/** Restarts showSocialAccount. */
class SocialAccountUpdate(private val socialAccount: BusinessCard.SocialAccount, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BusinessCardScreens2.showSocialAccount(socialAccount, composer, changed or 1)
    }
}

/** Restarts showSocialAccounts. */
class SocialAccountsUpdate(
    private val list: List<*>?,
    private val modifier: Modifier?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        BusinessCardScreens2.showSocialAccounts(list, modifier, composer, changed or 1, defaults)
    }
}

/** Opens the social account's address. */
class SocialAccountClick(private val socialAccount: BusinessCard.SocialAccount, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        val address = socialAccount.socialAccount ?: return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No app can open this address; the tap does nothing.
        }
    }
}

/** One icon per social account, in list order, for the scrolling row. */
class SocialAccountsRow(private val list: List<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(list) { account ->
            BusinessCardScreens2.showSocialAccount(account as BusinessCard.SocialAccount, currentComposer, 8)
        }
    }
}
