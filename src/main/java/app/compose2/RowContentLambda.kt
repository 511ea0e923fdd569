/*
 * Keeps arguments for two row calls in shared fields and replays them: kind 0 to
 * SessionComposables.SessionCardWithDefaults, any other kind to AppUtils.showIconText. The fields
 * painterOrStyle, modifierOrIcon, target and onAction hold different types per kind and are cast
 * back in invoke. Both calls get m0.s_2.o(this.changed or 1) and changedExtra.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import app.calendar2.AppUtils

/**
 * Composable lambda that forwards its captured arguments to one of two row composables.
 *
 * kind=0: painter-based row.
 * kind=1: text-style based row with an optional icon.
 */
class RowContentLambda private constructor(
    val kind: Int,
    val label: String,
    val painterOrStyle: Any?,
    val width: Long,
    val modifierOrIcon: Any?,
    val target: Any?,
    val height: Long,
    val enabled: Boolean,
    val onAction: Function<*>,
    val changed: Int,
    val changedExtra: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0 stores painter in painterOrStyle, modifier in modifierOrIcon, iconModifier in target
     * and onClick in onAction; label moves ahead of painter in field order.
     */
    constructor(
        painter: Painter,
        label: String,
        modifier: Modifier,
        onClick: Function0<*>,
        iconModifier: Modifier,
        enabled: Boolean,
        width: Long,
        height: Long,
        changed: Int,
        changedExtra: Int
    ) : this(0, label, painter, width, modifier, iconModifier, height, enabled, onClick, changed, changedExtra)

    /**
     * Kind 1 stores style in painterOrStyle, the nullable iconRes in modifierOrIcon and text in
     * target; width and height use the same fields as kind 0.
     */
    constructor(
        label: String,
        style: TextStyle,
        width: Long,
        iconRes: Int?,
        text: String,
        height: Long,
        enabled: Boolean,
        onAction: Function2<*, *, *>,
        changed: Int,
        changedExtra: Int
    ) : this(1, label, style, width, iconRes, text, height, enabled, onAction, changed, changedExtra)

    /**
     * The private constructor is reached only through the two public ones, so each branch's casts
     * match the types stored for that kind; target is read as a Modifier for kind 0 and as a
     * String otherwise.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> SessionComposables.SessionCardWithDefaults(
                painterOrStyle as Painter,
                label,
                modifierOrIcon as Modifier,
                onAction as Function0<*>,
                target as Modifier,
                enabled,
                width,
                height,
                composer,
                m0.s_2.o(this.changed or 1),
                changedExtra
            )
            else -> AppUtils.showIconText(
                label,
                painterOrStyle as TextStyle,
                width,
                modifierOrIcon as Int?,
                target as String,
                height,
                enabled,
                onAction as Function2<*, *, *>,
                composer,
                m0.s_2.o(this.changed or 1),
                changedExtra
            )
        }
    }
}
