/*
 * Holds four strings, a modifier and two flag values. On invoke it passes them with the composer
 * to one of two showLabels functions chosen by kind. Both targets get identical arguments in
 * identical order: changed has bit 0 set through ComposeFlags.update, and flags is passed
 * unchanged.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import app.async.CommonUtils

import functions.Function2

import net.JsonUtils

import ui.Modifier

class LabelInvoker(
    val title: String,
    val subtitle: String,
    val caption: String,
    val hint: String,
    val textStyle: Modifier,
    val changed: Int,
    val flags: Int,
    val kind: Int
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Only kind 0 reaches CommonUtils; every other value, negatives included, goes to
        // JsonUtils.
        if (kind == 0) {
            CommonUtils.showLabels(
                title,
                subtitle,
                caption,
                hint,
                textStyle,
                p1,
                ComposeFlags.update(changed or 1),
                flags
            )
        } else {
            JsonUtils.showLabels(
                title,
                subtitle,
                caption,
                hint,
                textStyle,
                p1,
                ComposeFlags.update(changed or 1),
                flags
            )
        }
    }
}
