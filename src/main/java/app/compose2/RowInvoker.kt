/*
 * Stores a title, a duration, a font, a modifier and flags. On invoke it hands them with the
 * composer to l3_2.w when kind is 0, or to CommonUtils.showRow otherwise, with bit 0 of changed
 * set first.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import text.TextStyle2

import app.async.CommonUtils

import com.google.android.gms.internal.measurement.l3_2

import functions.Function2

import ui.Modifier

class RowInvoker(val title: String, val duration: Long, val font: TextStyle2, val style: Modifier, val changed: Int, val flags: Int, val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (kind == 0)
            l3_2.w(title, duration, font, style, p1, ComposeFlags.update(changed or 1), flags)
        else
            CommonUtils.showRow(title, duration, font, style, p1, ComposeFlags.update(changed or 1), flags)
    }
}
