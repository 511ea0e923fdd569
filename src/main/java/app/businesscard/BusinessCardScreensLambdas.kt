/*
 * Holds function objects that the business card screens hand to Compose instead of inline lambdas.
 * Most implement (Composer, Int) -> Unit and call one BusinessCardScreens composable again with
 * the arguments captured when they were built, so a recomposition of that scope replays the same
 * call. The rest fill lazy rows and a lazy grid from untyped lists, casting each element to the
 * type its item composable takes, and one copies an image's loading state into a MutableState.
 */
package app.businesscard

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.compose.AsyncImagePainter
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg

// Lambdas of my business card's screens (BusinessCardScreens), written from their call sites: the
// restart blocks re-run their composable with the same arguments.

/** Restarts artistDetails. */
class StringArgRestartLambda(private val artistJson: String, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * Every restart class here has this shape. The incoming force argument is never read. The
     * captured changed mask is passed on with bit 0 set, which Compose reads as a forced
     * recomposition. Only the composer comes from the caller.
     */
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.artistDetails(artistJson, composer, changed or 1)
}

/** Restarts patternCarousel. */
class PatternCarouselRestart(
    private val navController: NavHostController,
    private val card: BusinessCard,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.patternCarousel(navController, card, composer, changed or 1)
}

/** Restarts patternItem. */
class PatternItemRestart(
    private val pattern: BusinessCardBg,
    private val selected: Boolean,
    private val onClick: (Any?, Any?) -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Only changed gets the extra bit. The defaults mask goes through exactly as captured, so
     * parameters that were left at their defaults stay at their defaults on the re-run.
     */
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.patternItem(pattern, selected, onClick, composer, changed or 1, defaults)
}

/** Restarts artistCard. */
class ArtistCardRestart(
    private val element: BusinessCardBg,
    private val businessCard: BusinessCard,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.artistCard(element, businessCard, onClick, composer, changed or 1)
}

/** Restarts artistCardBack. */
class ArtistCardBackRestart(
    private val navController: NavHostController,
    private val element: BusinessCardBg,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.artistCardBack(navController, element, onClick, composer, changed or 1)
}

/** Restarts businessCardScreen. */
class BusinessCardScreenRestart(
    private val navController: NavController,
    private val accountId: String,
    private val canEdit: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.businessCardScreen(navController, accountId, canEdit, composer, changed or 1)
}

/** Restarts businessCardIntro. */
class BusinessCardIntroRestart(
    private val businessCard: BusinessCard,
    private val onClick: (BusinessCard) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The onClick captured here is the same instance on every re-run, so a click after
     * recomposition still reaches the first caller's handler.
     */
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.businessCardIntro(businessCard, onClick, composer, changed or 1)
}

/** Restarts businessCardEditor. */
class BusinessCardEditorRestart(
    private val businessCard: BusinessCard,
    private val accountId: String,
    private val selectedPattern: String?,
    private val navController: NavHostController,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.businessCardEditor(businessCard, accountId, selectedPattern, navController, composer, changed or 1)
}

/** Restarts businessCardPreview. */
class BusinessCardPreviewRestart(private val businessCard: BusinessCard, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.businessCardPreview(businessCard, composer, changed or 1)
}

/** Restarts socialAccountIcon. */
class SocialAccountIconRestart(private val smAccount: BusinessCardBg.Artist.SocialAccount, private val changed: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.socialAccountIcon(smAccount, composer, changed or 1)
}

/** Restarts socialAccounts. */
class SocialAccountsRestart(
    private val accounts: List<*>?,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The accounts list may be null and is passed through untyped, as with PatternItemRestart's
     * defaults. Only changed is altered.
     */
    override fun invoke(composer: Composer, force: Int) =
        BusinessCardScreens.socialAccounts(accounts, modifier, composer, changed or 1, defaults)
}

/** The artist's social accounts, one icon each, in the row of four or fewer. */
class SocialAccountsRowContent(private val accounts: List<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is untyped, so each element is cast. An element that is not a SocialAccount
        // throws ClassCastException during composition of that item, not when the row is built.
        scope.items(accounts) { BusinessCardScreens.socialAccountIcon(it as BusinessCardBg.Artist.SocialAccount, currentComposer, 8) }
    }
}

/** The artist's social accounts, one icon each, in the row under the column of five or more. */
class SocialAccountsColumnContent(private val accounts: List<*>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Same body as the row version. Each item calls the icon composable with the composer
        // current inside that lazy item, not the one that built this object.
        scope.items(accounts) { BusinessCardScreens.socialAccountIcon(it as BusinessCardBg.Artist.SocialAccount, currentComposer, 8) }
    }
}

/** The grid of plain patterns: a tap selects the pattern for the preview and for saving. */
class PatternGridContent(
    private val patterns: List<*>,
    private val selectedBackground: MutableState<Pair<String?, String?>>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Selection is matched by id. For example, if selectedBackground holds ("p2", url), only
        // the item whose id equals "p2" is drawn selected. Every other item gets false, including
        // when the first value is null and no pattern id matches it.
        scope.items(patterns) { item ->
            val pattern = item as BusinessCardBg
            BusinessCardScreens.patternItem(
                pattern,
                selectedBackground.value.first == pattern.id,
                { id, url ->
                    selectedBackground.value = Pair(id as String?, url as String?)
                    // The local state is written before the view model, so the grid and preview
                    // redraw from selectedBackground while backgroundId keeps the id for saving.
                    // An id or url that is not a String fails the cast above before either value
                    // changes.
                    BusinessCardScreens.editViewModel.backgroundId.setValue(id)
                },
                currentComposer, 0, 0,
            )
        }
    }
}

/** Keeps an image's loading state. */
class ImageStateSetter(private val state: MutableState<AsyncImagePainter.State>) : (AsyncImagePainter.State) -> Unit {
    /**
     * Each state the image reports replaces the previous one, so readers see only the latest, for
     * example Loading and then Success or Error.
     */
    override fun invoke(value: AsyncImagePainter.State) {
        state.value = value
    }
}
