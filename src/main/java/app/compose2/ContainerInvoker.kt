/*
 * Wraps a content lambda so it runs later with the stored state, unless the composer lets it be
 * skipped.
 */
package app.compose2

import app.state.Composer
import app.state.ComposerImpl

import functions.Function3
import functions.Function2

import layout.LayoutModifier

class ContainerInvoker(val state: LayoutModifier,
                       val flags: Int,
                       val content: Function3<LayoutModifier, Composer, Int, Unit>,
                       val changed: Int,
                       val kind: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Nothing changed: let the composer skip this content if it can
        if (((p2 and 11) xor 2) == 0) {
            val composer = p1 as ComposerImpl
            if (composer.canSkip()) {
                composer.skip()
                return
            }
        }
        // Whatever flags holds, masking with 14 leaves only 8. The argument is therefore 8 plus
        // bits 10–12 of changed moved down to bits 4–6, so changed = 7168 gives 120.
        content.invoke(state, p1, (flags shr 21 and 112 or 8) and 14 or 8 or (changed shr 6 and 112))
    }
}
