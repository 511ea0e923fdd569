/*
 * Fades a pager page's graphics layer by its distance from the pager's current scroll position:
 * full opacity when exactly aligned, half opacity one or more pages away.
 */
package app.events.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
class GraphicsLayerAlphaLambda(
    private val state: PagerState,
    private val offset: Int,
    private val kind: Int
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Both branches currently compute the same alpha from the same formula.
        when (kind) {
            0 -> applyAlphaForKindZero(graphicsLayer)
            else -> applyAlphaForOtherKinds(graphicsLayer)
        }
    }

    private fun applyAlphaForKindZero(it: GraphicsLayerScope) {
        // pageOffset plus the fraction is the signed distance; e.g. currentPage 3, offset 3 and
        // fraction 0.25 give 0.25, so lerp(0.5, 1, 0.75) sets alpha 0.875.
        val pageOffset = state.currentPage - offset

        // Calculate the alpha based on the position.
        val alpha = lerp(
            0.5f, 1f,
            1f - abs(state.currentPageOffsetFraction + pageOffset).coerceIn(0f, 1f)
        )
        it.alpha = alpha
    }

    private fun applyAlphaForOtherKinds(it: GraphicsLayerScope) {
        val pageOffset = state.currentPage - offset

        // Calculate the alpha based on the position.
        val alpha = lerp(
            0.5f, 1f,
            1f - abs(state.currentPageOffsetFraction + pageOffset).coerceIn(0f, 1f)
        )
        it.alpha = alpha
    }

}
