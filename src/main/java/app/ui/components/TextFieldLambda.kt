/*
 * Restart lambda that repeats a call to c_2.a with the captured state, text, enabled flag,
 * modifier and click callback. It sets bit 0 of the changed flags to force recomposition and
 * ignores the incoming changed value.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TextFieldLambda(
    private val state: Int,
    private val text: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        com.bumptech.glide.c_2.a(state, text, enabled, modifier, onClick, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
