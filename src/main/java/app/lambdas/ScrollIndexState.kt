/*
 * Keeps two observable scroll indexes and a ScrollAnimation that starts at the first index.
 * setIndexes rejects a negative first index, then updates it, the animation and the second index.
 */
package app.lambdas

import androidx.compose.runtime.mutableIntStateOf
import app.layout.ScrollAnimation

class ScrollIndexState(
    firstIndex: Int,
    secondIndex: Int
) {
    val firstIndex = mutableIntStateOf(firstIndex)
    val secondIndex = mutableIntStateOf(secondIndex)
    val scrollAnimation = ScrollAnimation(firstIndex, 90, 200)
    var pendingValue: Any? = null
    var reversed = false

    fun setIndexes(first: Int, second: Int) {
        require(first >= 0) { "Index should be non-negative ($first)" }
        firstIndex.intValue = first
        scrollAnimation.update(first)
        secondIndex.intValue = second
    }
}
