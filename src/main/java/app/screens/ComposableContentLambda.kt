/*
 * Stores the arguments for one composable call and replays it in invoke, where kind picks the
 * target: 0 is the help-agent button, 1 is the pattern item, 2 is the filter button, 3 is the
 * selectable text item, and any other kind calls c_2.x0. A value of the wrong type for its kind
 * throws ClassCastException only when invoke runs.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import businesscards.patternItem
import com.bumptech.glide.c_2
import com.galnotro.models_library.BusinessCardBg
import filters.FilterButton
import model.DisplayItem
import utils.SelectableTextItem
import java.util.ArrayList

/**
 * Shows one of several composables, picked by [kind], with the captured arguments.
 */
class ComposableContentLambda(
    private val value: Any?,
    private val enabled: Boolean,
    private val content: Function<*>,
    private val changed: Int,
    private val bits: Int,
    private val kind: Int,
) {
    /**
     * Fixes kind 4, so invoke takes the else branch with this DisplayItem.
     */
    constructor(changed: Int, enabled: Boolean, item: DisplayItem, onClick: () -> Unit, bits: Int) :
        this(item, enabled, onClick, changed, bits, 4)

    /**
     * Fixes kind 2, so invoke shows FilterButton with these pages.
     */
    constructor(enabled: Boolean, pages: ArrayList<*>, onClick: () -> Unit, changed: Int, bits: Int) :
        this(pages, enabled, onClick, changed, bits, 2)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> helpAgentButton(value as Modifier, enabled, content as () -> Unit)
            1 -> patternItem(value as BusinessCardBg, enabled, content as (Any?, Any?) -> Unit)
            2 -> FilterButton(enabled, value as ArrayList<*>, content as () -> Unit)
            3 -> SelectableTextItem(value as String, enabled, content as () -> Unit)
            else -> c_2.x0(changed, enabled, value as DisplayItem, content as () -> Unit)
        }
    }
}
