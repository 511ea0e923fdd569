/*
 * Stores the arguments of either a time row or another composable in untyped fields and replays
 * them on restart. kind, set by whichever constructor ran, decides which call is made and how each
 * field is cast back. The primary constructor is private, so the field types always match kind.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.bounds.TimeRowBounds
import app.model.TimeRowModel
import app.options.TimeRowOptions
import net.JsonUtils
import java.time.LocalTime

/**
 * Restart lambda shared by two composables; [kind] selects which one is re-invoked.
 */
internal class ScreenContentWrapper private constructor(
    kind: Int,
    private val leading: Any,
    private val value: Any,
    private val label: String,
    private val config: Any,
    private val enabled: Boolean,
    private val extra: Any,
    private val flag: Boolean,
    private val callback: Function<Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    private val kind: Int = kind

    /**
     * Time row form, kind 1: model, time, options and bounds are kept in leading, value, config
     * and extra.
     */
    constructor(
        model: TimeRowModel,
        time: LocalTime,
        label: String,
        options: TimeRowOptions,
        enabled: Boolean,
        bounds: TimeRowBounds,
        flag: Boolean,
        onTimeChange: (LocalTime) -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(1, model, time, label, options, enabled, bounds, flag, onTimeChange, changedFlags, defaultFlags)

    /**
     * Form with kind 0; note the order: text is stored in value, firstState in config and
     * secondState in extra, and invoke reads them back from those same fields.
     */
    constructor(
        modifier: Modifier,
        label: String,
        text: String,
        enabled: Boolean,
        firstState: MutableState<Boolean>,
        secondState: MutableState<Boolean>,
        flag: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(0, modifier, text, label, firstState, enabled, secondState, flag, onClick, changedFlags, defaultFlags)

    /**
     * The casts to MutableState<Boolean> and to the function types cannot be checked at runtime
     * because of type erasure, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Both branches OR 1 into changedFlags before updateChangedFlags and pass defaultFlags
        // unchanged.
        when (kind) {
            0 -> com.bumptech.glide.c_2.R(
                leading as Modifier,
                label,
                value as String,
                enabled,
                config as MutableState<Boolean>,
                extra as MutableState<Boolean>,
                flag,
                callback as () -> Unit,
                p1,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )

            else -> JsonUtils.timeContent(
                leading as TimeRowModel,
                value as LocalTime,
                label,
                config as TimeRowOptions,
                enabled,
                extra as TimeRowBounds,
                flag,
                callback as (LocalTime) -> Unit,
                p1,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
