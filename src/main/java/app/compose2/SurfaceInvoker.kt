/*
 * On invoke, passes the stored kind, flags, action and mask with the composer to c_2.r. Before
 * that, changed has bit 0 set and goes through ComposeFlags.update.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import com.bumptech.glide.c_2

import functions.Action
import functions.Function2

class SurfaceInvoker(
    val kind: Int,
    val flags: Int,
    val action: Action<Unit>,
    val changed: Int,
    val mask: Int
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        c_2.r(
            kind,
            flags,
            action,
            p1,
            ComposeFlags.update(changed or 1),
            mask
        )
    }
}
