package app.scan

import androidx.compose.ui.layout.Placeable
import app.scaffold.FloatingButtonPlacement

/**
 * A null offset or alignment counts as 0. For example, with totalHeight 200 and crossAxisOffset
 * null, bottom items go at y=200.
 */
class PlaceablesDrawLambda(
    val startPlaceables: ArrayList<Placeable>,
    val innerPlaceables: ArrayList<Placeable>,
    val endPlaceables: ArrayList<Placeable>,
    val middlePlaceables: ArrayList<Placeable>,
    val bottomPlaceables: ArrayList<Placeable>,
    val startOffset: Int,
    val totalHeight: Int,
    val itemSpacing: Int,
    val mainAxisOffset: Int?,
    val crossAxisAlignment: FloatingButtonPlacement?,
    val crossAxisOffset: Int?,
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Groups are placed in this order, so later groups draw over earlier ones where they overlap.
     * With totalHeight 200 and itemSpacing 16, end items go at y=184.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Place start items at (x=0, y=startOffset)
            startPlaceables.forEach { it.place(0, startOffset) }
            // Place inner items at top-left (x=0, y=0)
            innerPlaceables.forEach { it.place(0, 0) }
            // Place end items at (x=0, y=totalHeight-itemSpacing)
            endPlaceables.forEach { it.place(0, totalHeight - itemSpacing) }
            // Place middle items at totalHeight - mainAxisOffset
            middlePlaceables.forEach { it.place(0, totalHeight - (mainAxisOffset ?: 0)) }
            // Place bottom items at the placement's left edge, totalHeight - crossAxisOffset for y
            bottomPlaceables.forEach { it.place(crossAxisAlignment?.left ?: 0, totalHeight - (crossAxisOffset ?: 0)) }
        }
    }
}
