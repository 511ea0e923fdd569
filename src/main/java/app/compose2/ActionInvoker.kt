/*
 * Replays a stored call when invoked. Kind 0 sends label and item to l3_2.x, and any other kind
 * sends them to CommonUtils.showAction. Both get the composer and changed with bit 0 set.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import app.async.CommonUtils

import com.google.android.gms.internal.measurement.l3_2

import functions.Function2

class ActionInvoker(
    val label: String,
    val item: AppContainer,
    val changed: Int,
    val kind: Int
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if (kind == 0)
            l3_2.x(label, item, p1, ComposeFlags.update(changed or 1))
        else
            CommonUtils.showAction(label, item, p1, ComposeFlags.update(changed or 1))
    }
}
