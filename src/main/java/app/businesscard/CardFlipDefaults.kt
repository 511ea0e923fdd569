package app.businesscard

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween

/** How a business card turns over. */
object CardFlipDefaults {
    val flipSpec: AnimationSpec<Float> = tween(durationMillis = 400)
}
