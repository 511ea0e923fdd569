/*
 * Puts either list-item registration or child placement behind one function, chosen by tag. The
 * private constructor keeps seven shared fields whose meaning depends on the tag; the first public
 * constructor fills them for the list tags, while the second always sets tag 2. Invoking with a
 * ListContentScope adds count items whose content is a LazyItemsContent of the matching tag, and
 * invoking with a placement scope places the stored placeable.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.layouts.BoxLayouts
import app.layouts.BoxPolicy
import app.lists.ListContentScope

/**
 * Tags 0 and 1 add the page items of a column and of a row; tag 2 places a measured child
 * inside its box.
 */
class LazyListContent private constructor(
    private val tag: Int,
    private val countOrWidth: Int,
    private val keyOrPlaceable: Any?,
    private val connectionOrMeasurable: Any?,
    private val contentOrScope: Any?,
    private val pageScopeOrPolicy: Any?,
    private val flagsOrHeight: Int,
) : (Any?) -> Unit {

    /**
     * count, key, connection, content, pageScope and flags fill the fields in order; when the list
     * path runs, tag 0 gives LazyItemsContent tag 0 and any other tag gives tag 1.
     */
    constructor(
        count: Int,
        key: ((Int) -> Any)?,
        connection: NestedScrollHandler,
        content: (PageContentScope, Int, Composer, Int) -> Unit,
        pageScope: PageContentScope,
        flags: Int,
        tag: Int,
    ) : this(tag, count, key, connection, content, pageScope, flags)

    /**
     * Width and height go into the count and flags fields, and the placeable, measurable, measure
     * scope and policy go into the other four.
     */
    constructor(
        placeable: Placeable,
        measurable: Measurable,
        measureScope: MeasureScope,
        width: Int,
        height: Int,
        policy: BoxPolicy,
    ) : this(2, width, placeable, measurable, measureScope, policy, height)

    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: ListContentScope) {
        val count = countOrWidth
        val tag = this.tag
        val pageScope = pageScopeOrPolicy
        val content = contentOrScope
        val connection = connectionOrMeasurable
        val key = keyOrPlaceable
        when (tag) {
            0 -> {
                val itemKey = key as ((Int) -> Any)?
                val items = LazyItemsContent(
                    connection as NestedScrollHandler,
                    content as (PageContentScope, Int, Composer, Int) -> Unit,
                    pageScope as PageContentScope,
                    flagsOrHeight,
                    0
                )
                // Each branch uses its own fixed lambda key, and key is passed on as given, null
                // included.
                ListContentScope.items(scope, count, itemKey, composableLambdaInstance(1889356237, true, items))
            }
            else -> {
                val itemKey = key as ((Int) -> Any)?
                val items = LazyItemsContent(
                    connection as NestedScrollHandler,
                    content as (PageContentScope, Int, Composer, Int) -> Unit,
                    pageScope as PageContentScope,
                    flagsOrHeight,
                    1
                )
                ListContentScope.items(scope, count, itemKey, composableLambdaInstance(-70560628, true, items))
            }
        }
    }

    /**
     * Tags 0 and 1 need a ListContentScope, and every other tag needs a Placeable.PlacementScope;
     * the placement uses the measure scope's layout direction and the policy's alignment.
     */
    override fun invoke(input: Any?) {
        when (tag) {
            0 -> invoke(input as ListContentScope)
            1 -> invoke(input as ListContentScope)
            else -> BoxLayouts.placeInBox(
                input as Placeable.PlacementScope,
                keyOrPlaceable as Placeable,
                connectionOrMeasurable as Measurable,
                (contentOrScope as MeasureScope).layoutDirection,
                countOrWidth,
                flagsOrHeight,
                (pageScopeOrPolicy as BoxPolicy).alignment
            )
        }
    }
}
