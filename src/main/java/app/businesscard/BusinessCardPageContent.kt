/*
 * Draws one page of the background pager as a flippable business card, with both faces built by
 * BusinessCardScreens. Each page keeps its face in saveable state that starts from
 * PlaceholderAction.frontAction, so the face survives recreation. A flip closure toggles that
 * state and is passed to both faces. The card is full width and 480 dp high, padded on both sides
 * by horizontalPadding and given a graphics-layer transformation from the pager state and page
 * index. The state is remembered before the bounds check, so pages past the end of backgrounds
 * still hold a state slot but draw nothing.
 */
package app.businesscard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.compose.FlipCard
import app.ui.compose.FlipCardState
import app.ui.compose.PageTransformation
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg

/** Page content of the business card background pager. */
class BusinessCardPageContent(
    private val backgrounds: ArrayList<BusinessCardBg>,
    private val horizontalPadding: Float,
    private val pagerState: PagerState,
    private val navController: NavHostController,
    private val businessCard: BusinessCard
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        // Composed through a composable lambda, as this class is called with the composer.
        val pageContent: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            val flipState = rememberSaveable(init = PlaceholderAction.frontAction) as MutableState<FlipCardState>
            val businessCardBg = backgrounds.getOrNull(page)
            if (businessCardBg != null) {
                // The face is read during composition, so writing flipState from the flip closure
                // recomposes this page with the other face.
                val face = flipState.value
                val cardModifier = Modifier.fillMaxWidth(1.0f).height(480.dp)
                val padding = horizontalPadding
                // horizontalPadding is read as dp on each side, so 16f gives 16.dp at the start
                // and 16.dp at the end.
                val paddedModifier = cardModifier.padding(start = padding.dp, end = padding.dp)
                // The transformation is rebuilt only when pagerState or page changes, so it is not
                // created again on every recomposition.
                val transform = remember(pagerState, page) { PageTransformation(pagerState, page, 1) }
                // The cast requires PageTransformation to be a (GraphicsLayerScope) -> Unit, or it
                // throws at this line.
                val layerModifier = paddedModifier.graphicsLayer(transform as (GraphicsLayerScope) -> Unit)
                // The flip icon of either face turns the card over.
                val flip = { flipState.value = if (flipState.value == FlipCardState.Front) FlipCardState.Back else FlipCardState.Front }
                // The fourth argument builds the back (artistCardBack, which also takes the nav
                // controller), and the fifth builds the front (artistCard with the business card).
                // Both get the same flip closure.
                FlipCard(
                    face,
                    CardFlipDefaults.flipSpec,
                    layerModifier,
                    { BusinessCardScreens.artistCardBack(navController, businessCardBg, flip, currentComposer, 0) },
                    { BusinessCardScreens.artistCard(businessCardBg, businessCard, flip, currentComposer, 0) },
                )
            }
        }
        // This is the same composer-taking cast as the photo content, so the lambda runs inside
        // the caller's composition.
        @Suppress("UNCHECKED_CAST")
        (pageContent as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
