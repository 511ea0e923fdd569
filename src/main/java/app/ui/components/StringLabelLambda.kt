/*
 * Restart lambda that calls l3_2.t again with the captured text, long value and enabled flag,
 * OR-ing 1 into the changed flags so the call is not skipped.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.internal.measurement.l3_2

class StringLabelLambda(
    private val text: String,
    private val longArg: Long,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(p1: Composer?, p2: Int) {
        l3_2.t(text, longArg, enabled, p1, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
