package com.galnotro.chat_library.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.unit.dp

@Composable
fun SkeletonText(
    data: String?,
    content: @Composable (String) -> Unit // Lambda for rendering the text
) {
    // Shows the skeleton for null or blank data, or for text such as "null" or "null, null" where
    // every comma-separated part is "null" or empty.
    if (data != null && !data.isBlank() && !data.isListOfNulls()) {
        // Render the text when the value is valid
        content(data)
    } else {
        // Render a loading skeleton when the value is null, blank or holds only nulls
        TextSkeletonLoader(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

@Composable
fun ShimmerAnimation(modifier: Modifier = Modifier) {

    val baseColor = Color.LightGray // Define the base color
    // Opaque, faint, opaque alphas make a lighter band between two solid edges.
    val shimmerColors = listOf(
        baseColor.copy(alpha = 0.9f),
        baseColor.copy(alpha = 0.3f),
        baseColor.copy(alpha = 0.9f)
    )

    // Infinite transition to animate the shimmer effect
    val transition = rememberInfiniteTransition(label = "skeleton")
    // Moves the gradient end from 0 to 1000 px each second, then jumps back; start stays at (10,
    // 10), so a larger target sweeps farther per cycle.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f, // Adjust this value to control shimmer speed
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000, // Controls speed of the shimmer
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "skeleton"
    )

    // Shimmer effect background
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = shimmerColors,
                    start = Offset(10f, 10f),
                    end = Offset(translateAnimation.value, translateAnimation.value),
                    tileMode = TileMode.Clamp
                )
            )
    )
}
/**
 * This clip sits in the chain before the background that ShimmerAnimation appends, so the shimmer
 * is drawn with rounded corners.
 */
@Composable
fun TextSkeletonLoader(modifier: Modifier = Modifier) {
    // Text Skeleton Effect
    ShimmerAnimation(
        modifier = modifier
            .fillMaxWidth(1f) // Adjust width to simulate text length
            .height(20.dp) // Set height for text skeleton
            .clip(RoundedCornerShape(4.dp)) // Round corners to give a smooth shape
    )
}

// Extension function to check if a comma-separated string holds only "null" or empty entries
private fun String.isListOfNulls(): Boolean {
    // Trimming lets " null" match, so "null, null" counts as all nulls.
    val parts = split(",").map { it.trim() }
    return parts.all { it == "null" || it.isEmpty() }
}
