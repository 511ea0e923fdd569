/*
 * Captures a size, two PaddingValues and a content lambda. On invoke it forwards them with the
 * composer to c_2.G, with bit 0 of changed set through ComposeFlags.update.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import com.bumptech.glide.c_2

import functions.Function2
import functions.Function3

import layout.PaddingValues

class SliderInvoker(val size: Float, val start: PaddingValues, val end: PaddingValues, val content: Function3<Any, Composer, Int, Unit>, val changed: Int) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        c_2.G(size, start, end, content, p1, ComposeFlags.update(changed or 1))
    }
}
