/*
 * Option lambda that sets the b field of its v0_2 argument to false.
 */
package app.forum.ui

import c7.v0_2

object PopUpToNotInclusive : Function1<v0_2, Unit> {
    override fun invoke(p1: v0_2) {
        p1.b = false
    }
}
