package app.ui.compose

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.absoluteValue

/** A card that turns over between [front] and [back] as [cardFace] changes. */
@Composable
fun FlipCard(
    cardFace: FlipCardState,
    animationSpec: AnimationSpec<Float>,
    modifier: Modifier,
    back: @Composable () -> Unit,
    front: @Composable () -> Unit,
) {
    val rotation by animateFloatAsState(if (cardFace == FlipCardState.Front) 0f else 180f, animationSpec, label = "flip")
    Box(modifier.graphicsLayer { rotationY = rotation; cameraDistance = 12f * density }) {
        if (rotation <= 90f) {
            front()
        } else {
            Box(Modifier.graphicsLayer { rotationY = 180f }) { back() }
        }
    }
}

/** Shrinks and fades a pager's page as it moves away from the centre ([kind] 1: the card carousel). */
class PageTransformation(private val pagerState: PagerState, private val page: Int, private val kind: Int) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue.coerceIn(0f, 1f)
        val scale = 1f - 0.15f * offset
        scope.scaleX = scale
        scope.scaleY = scale
        scope.alpha = 1f - 0.5f * offset
    }
}
