/*
 * Replays CommonUtils.ExpandableList with the color, item list, text color, selection state and
 * text style captured at construction. Invocation flags are ignored. changed gets bit 0 set and
 * goes through updateChangedFlags, while defaults is forwarded as stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.async.CommonUtils
import kotlin.jvm.internal.Lambda

class ListLambda(
    val color: Long,
    val items: List<*>,
    val textColor: Long,
    val selected: Boolean,
    val textStyle: m0.g1_2,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        CommonUtils.ExpandableList(
            color,
            items,
            textColor,
            selected,
            textStyle,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }


}
