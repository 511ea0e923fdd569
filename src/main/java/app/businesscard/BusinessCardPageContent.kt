package app.businesscard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.navigation.NavigatorHost
import app.ui.compose.CardFaceContent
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
    private val navigatorHost: NavigatorHost,
    private val businessCard: BusinessCard
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int
    ) {
        val flipState = rememberSaveable(
            arrayOf(),
            null,
            BusinessCardLambdas.newFlipState,
            composer,
            6
        ) as MutableState<*>
        val businessCardBg = backgrounds.getOrNull(page)
        if (businessCardBg != null) {
            val face = flipState.value as FlipCardState
            val cardModifier = Modifier.fillMaxWidth(1.0f).height(480.dp)
            val padding = horizontalPadding
            val paddedModifier = cardModifier.padding(start = padding.dp, end = padding.dp)
            composer.startReplaceableGroup(511388516)
            val pagerChanged = composer.changed(pagerState)
            val keysChanged = composer.changed(page as Any?) or pagerChanged
            var transform = composer.rememberedValue()
            if (keysChanged || transform === Composer.Empty) {
                transform = PageTransformation(pagerState, page, 1)
                composer.updateRememberedValue(transform)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val layerModifier = paddedModifier.graphicsLayer(transform as (GraphicsLayerScope) -> Unit)
            FlipCard(
                face,
                CardFlipDefaults.flipSpec,
                layerModifier,
                composableLambda(composer, 1890536643, true, CardFaceContent(navigatorHost, businessCardBg, flipState, 9)),
                composableLambda(composer, -1533609054, true, CardFaceContent(businessCardBg, businessCard, flipState, 10)),
                composer,
                27696,
                0
            )
        }
    }
}
