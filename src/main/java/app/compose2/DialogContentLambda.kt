/*
 * Sends the captured text, modifier and flags to one of three composables by kind: 0 to l3_2.o, 1
 * to ComposeNodeSetter.SectionLabel, any other value to c_2.P.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar2.ComposeNodeSetter

/**
 * Composable lambda that forwards a text and a modifier to one of three composables, chosen by [kind].
 */
class DialogContentLambda(
    val changed: Int,
    val flags: Int,
    val kind: Int,
    val modifier: Modifier,
    val text: String
) : Function2<Composer, Int, Unit> {

    /**
     * Every branch passes m0.s_2.o(this.changed or 1), so the field, not the invoke argument,
     * reaches o with bit 0 set: 0 becomes 1, 6 becomes 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> com.google.android.gms.internal.measurement.l3_2.o(
                text,
                modifier,
                composer,
                m0.s_2.o(this.changed or 1),
                flags
            )
            1 -> ComposeNodeSetter.SectionLabel(
                text,
                modifier,
                composer,
                m0.s_2.o(this.changed or 1),
                flags
            )
            else -> com.bumptech.glide.c_2.P(
                text,
                modifier,
                composer,
                m0.s_2.o(this.changed or 1),
                flags
            )
        }
    }
}
