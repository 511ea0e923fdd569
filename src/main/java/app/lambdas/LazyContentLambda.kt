/*
 * Acts as one Function1<Any?, Unit> whose kind decides both what input it expects and what it does
 * with it. Kinds 2, 3 and 4 register items on a LazyListScope, and kind 5 registers items on a
 * LazyGridScope. Every other kind treats the input as a Placeable.PlacementScope and positions
 * placeables in placeItems. All kinds share items and state: state is either handed to the item
 * content or read during placement. An input whose type does not match kind fails with
 * ClassCastException.
 */
package app.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import app.compose2.SessionInfo
import app.compose3.ListContentLambda
import app.gridselection.GridItemSelector
import app.lazyitems.LazyItemInfo
import app.lazylist.ListIntervalContent
import app.mapping.IndexedItemMapper
import app.meetingrequest.IdSelector
import app.meetingrequest.IndexedItemContent
import app.meetingrequest.LazyItemContent
import app.selectors.ItemTypeSelector
import app.ui.components.UIEventPlacementData

class LazyContentLambda(
    val items: List<Any?>,
    val state: MutableState<*>,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Kind 2 gives its items stable keys built by IndexedItemContent with the room id selector.
     * Kinds 3 and 4 pass a null key, so their items are identified by position. They also differ
     * in the selector, the mapper variant used for contentType and the LazyItemContent variant.
     */
    fun invoke(scope: LazyListScope) {
        when (kind) {
            2 -> {
                val size = items.size
                (scope as ListIntervalContent).items(
                    count = size,
                    key = IndexedItemContent(0, items, IdSelector.roomIdSelector),
                    contentType = ListContentLambda(items, 17),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        LazyItemContent(items, state, 0),
                    )
                )
            }

            3 -> {
                val selector = ItemTypeSelector.primary
                val size = items.size
                (scope as ListIntervalContent).items(
                    count = size,
                    key = null,
                    contentType = IndexedItemMapper(4, items, selector),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemContent(items, state, 1),
                    )
                )
            }

            else -> {
                // This branch is reached for kind 4, and also for any kind other than 2 or 3 when
                // this overload is called directly.
                val selector = ItemTypeSelector.secondary
                val size = items.size
                (scope as ListIntervalContent).items(
                    count = size,
                    key = null,
                    contentType = IndexedItemMapper(5, items, selector),
                    itemContent = composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemContent(items, state, 2),
                    )
                )
            }
        }
    }

    /**
     * Kinds 0 and 1, and any value outside 2 to 5, fall through to placeItems.
     */
    override fun invoke(input: Any?) {
        when (kind) {
            2, 3, 4 -> invoke(input as LazyListScope)

            5 -> {
                // The grid scope is cast to GridIntervalContent and receives only a count, a
                // content-type mapper and the item content, with no key.
                val input = input as LazyGridScope
                val selector = GridItemSelector.instance
                val size = items.size
                (input as GridIntervalContent).items(
                    size,
                    IndexedItemMapper(18, items, selector),
                    composableLambdaInstance(
                        699646206,
                        true,
                        LazyItemContent(items, state, 3),
                    )
                )
            }

            else -> {
                val input = input as Placeable.PlacementScope
                placeItems(input)
            }
        }
    }

    /**
     * Kind 0 places rows of GridItemInfo and kind 1 places LazyItemInfo entries. Any other kind
     * places SessionInfo and Placeable pairs at coordinates looked up in the map held by state.
     */
    fun placeItems(placeScope: Placeable.PlacementScope) {
        when (kind) {
            0 -> {
                with(placeScope) {
                    val list = items
                    var index = 0
                    val size = list.size
                    while (index < size) {
                        val row = list[index] as GridItemInfo
                        // A main-axis size of Int.MIN_VALUE means the row has not been positioned
                        // yet. require then throws IllegalArgumentException, and no later cell or
                        // row is placed.
                        require(row.mainAxisLayoutSize != Int.MIN_VALUE) { "position() should be called first" }
                        val rowList = row.placeables
                        var rowIndex = 0
                        val rowSize = rowList.size
                        while (rowIndex < rowSize) {
                            val cell = rowList[rowIndex] as Placeable
                            val mainAxisSize =
                                if (row.isVertical) cell.height else cell.width
                            // Every cell of a row starts from the row's single offset; only the
                            // reverse-layout mirror below depends on the cell's own size.
                            var offset = row.offset
                            val itemInfoMap = row.animator.keyToItemInfoMap
                            if (itemInfoMap.isNotEmpty()) {
                                itemInfoMap[row.key] as ItemAnimationInfo?
                            }
                            // Reverse layout mirrors only the main axis. Vertically, with a layout
                            // size of 1000, y of 100 and a cell height of 50, the new y is 1000 -
                            // 100 - 50 = 850, and x is kept.
                            if (row.reverseLayout) {
                                offset = IntOffset(
                                    if (row.isVertical) offset.x else row.mainAxisLayoutSize - offset.x - mainAxisSize,
                                    if (row.isVertical) row.mainAxisLayoutSize - offset.y - mainAxisSize else offset.y
                                )
                            }
                            val base = row.visualOffset
                            val x = offset.x + base.x
                            val y = offset.y + base.y
                            val pack = IntOffset(x, y)
                            // Vertical lists use placeWithLayer. Horizontal ones use
                            // placeRelativeWithLayer, which mirrors x in right-to-left layouts.
                            if (row.isVertical) {
                                cell.placeWithLayer(pack)
                            } else {
                                cell.placeRelativeWithLayer(pack)
                            }
                            rowIndex += 1
                        }
                        index += 1
                    }
                    // Reads the state so that placement observes it.
                    state.value
                }
            }
            1 -> {
                with(placeScope) {
                    val lazyItems = items
                    var lazyItemIndex = 0
                    val numItems = lazyItems.size
                    while (lazyItemIndex < numItems) {
                        val lazyItem = lazyItems[lazyItemIndex] as LazyItemInfo
                        require(lazyItem.mainAxisLayoutSize != Int.MIN_VALUE) { "position() should be called first" }
                        val placeables = lazyItem.placeables
                        var j = 0
                        val itemCount = placeables.size
                        while (j < itemCount) {
                            val placeable = placeables[j] as Placeable
                            // placeableOffsets stores each placeable's x and y side by side, so
                            // placeable j reads indices j*2 and j*2+1; for j = 2 these are indices
                            // 4 and 5.
                            val indexInArray = j * 2
                            val positionOffset = lazyItem.placeableOffsets
                            var offset = IntOffset(positionOffset[indexInArray], positionOffset[indexInArray + 1])
                            val isVertical = lazyItem.isVertical
                            // Horizontally, x is mirrored against the main-axis size: with size
                            // 400, x 30 and width 100, the new x is 400 - 30 - 100 = 270.
                            if (lazyItem.reverseLayout) {
                                offset = IntOffset(
                                    if (isVertical) offset.x else lazyItem.mainAxisLayoutSize - offset.x - if (isVertical) placeable.height else placeable.width,
                                    if (isVertical) lazyItem.mainAxisLayoutSize - offset.y - placeable.height else offset.y
                                )
                            }
                            val startLeft = offset.x + lazyItem.visualOffset.x
                            val gridRowLeft = offset.y + lazyItem.visualOffset.y
                            val packedLeft = IntOffset(startLeft, gridRowLeft)
                            if (isVertical) {
                                placeable.placeWithLayer(packedLeft)
                            } else {
                                placeable.placeRelativeWithLayer(packedLeft)
                            }
                            j += 1
                        }
                        lazyItemIndex += 1
                    }
                    // Reads the state so that placement observes it.
                    state.value
                }
            }
            else -> {
                // The list cast is unchecked at runtime, so a wrong element type fails only when
                // the loop destructures it.
                val contentItems = items as List<Pair<SessionInfo, Placeable>>
                with(placeScope) {
                    for ((sessionInfo, screenItem) in contentItems) {
                        // state.value is read again for each pair and must hold a Map keyed by
                        // SessionInfo. A pair with no entry is skipped and not placed.
                        val data = (state.value as Map<*, *>)[sessionInfo] as UIEventPlacementData?
                        if (data != null) {
                            // Uses absolute x and y from the data with zIndex 0, with no layer and
                            // no right-to-left mirroring.
                            screenItem.place(data.x, data.y, 0f)
                        }
                    }
                }
            }
        }
    }
}
