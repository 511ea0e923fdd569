/*
 * Invoking this Function2 with a composer forwards the stored kind, text, modifier and mask to
 * c_2.n. The stored flags go with bit 0 set, passed through ComposeFlags.update.
 */
package app.compose.bridge

import app.state.ComposeFlags
import app.state.Composer

import com.bumptech.glide.c_2

import functions.Function2

import ui.Modifier

class BindingInvoker(
    val kind: Int,
    val flags: Int,
    val mask: Int,
    val modifier: Modifier,
    val text: String
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        c_2.n(
            kind,
            text,
            modifier,
            composer,
            ComposeFlags.update(flags or 0b1),
            mask
        )
    }
}
