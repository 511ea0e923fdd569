package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/** An image loaded from [model] (a URL), reporting its loading state to [onState]. */
@Composable
fun NetworkImage(
    model: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(model, contentDescription, modifier, onState = onState, contentScale = contentScale)
}
