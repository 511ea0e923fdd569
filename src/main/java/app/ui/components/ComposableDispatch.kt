/*
 * Stores the arguments of one of two composables and re-invokes the matching one on restart, with
 * kind recording which constructor built the instance.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.async.CommonUtils
import com.google.android.gms.internal.measurement.l3_2

/**
 * Restart lambda shared by two composables; [kind] selects which one is re-invoked.
 */
internal class ComposableDispatch private constructor(
    kind: Int,
    private val result: Long,
    private val errorMessage: Any?,
    private val state: () -> Unit,
    private val viewModel: Int,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    private val kind: Int = kind

    /**
     * Sets kind to 0 and keeps the nullable Int item in errorMessage, which invoke later casts
     * back to Int?.
     */
    constructor(
        index: Long,
        item: Int?,
        onDismiss: () -> Unit,
        viewModel: Int,
        changedFlags: Int
    ) : this(0, index, item, onDismiss, viewModel, changedFlags)

    /**
     * Sets kind to 1 and keeps key in errorMessage for the String cast in invoke; the primary
     * constructor is private, so kind and the stored types always match.
     */
    constructor(
        key: String,
        item: Long,
        onDismiss: () -> Unit,
        viewModel: Int,
        changedFlags: Int
    ) : this(1, item, key, onDismiss, viewModel, changedFlags)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            // In both branches viewModel is ORed with 1 and passed through updateChangedFlags,
            // while changedFlags goes through unchanged.
            0 -> l3_2.d(
                result,
                errorMessage as Int?,
                state,
                p1,
                updateChangedFlags(viewModel or 1),
                changedFlags
            )

            else -> CommonUtils.drawClickableLabel(
                errorMessage as String,
                result,
                state,
                p1,
                updateChangedFlags(viewModel or 1),
                changedFlags
            )
        }
    }
}
