/*
 * Lays out a picture card as stacked layers: the image filling the box, a dark gradient over it,
 * then a padded column of optional slots. The caller's modifier sets the card's size, and every
 * layer fills it.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage

/**
 * A picture card (written from its calls in EventsScreenKt.EventCard): the image of [imageUrl]
 * ([placeholder] while it loads or when there is none) under a shade, with the [badge] and, at the
 * bottom, the [title], [subtitle] and [location] in white; [header] and [footer] go above and below.
 */
object ImageCard {
    @JvmStatic
    @Composable
    fun replace(
        modifier: Modifier,
        imageUrl: String?,
        placeholder: Int,
        title: String?,
        subtitle: String?,
        location: String?,
        header: (@Composable () -> Unit)? = null,
        badge: (@Composable () -> Unit)?,
        footer: (@Composable () -> Unit)? = null,
    ) {
        Box(modifier) {
            // One drawable serves as the placeholder, error and fallback image, so a loading,
            // failed or null URL all look the same; Crop fills the box and trims the edges.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(placeholder),
                error = painterResource(placeholder),
                fallback = painterResource(placeholder),
                contentScale = ContentScale.Crop,
            )
            // The gradient runs from transparent at the top to about 70% black at the bottom
            // (alpha 0xB3), which keeps the white text readable on light photos.
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color(0xB3000000)))))
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                header?.invoke()
                badge?.invoke()
                // weight(1f) takes the height left after the header, badge and footer, and Bottom
                // pushes the text to its lower edge, just above the footer.
                Column(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
                    // Null parts are skipped; only the title (three lines) and the location (one
                    // line) are cut off with an ellipsis.
                    title?.let { Text(it, color = Color.White, style = AppTheme.typography.titleFont, maxLines = 3, overflow = TextOverflow.Ellipsis) }
                    subtitle?.let { Text(it, color = Color.White, style = AppTheme.typography.caption) }
                    location?.let { Text(it, color = Color.White, style = AppTheme.typography.caption, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                }
                footer?.invoke()
            }
        }
    }
}
