/*
 * Replays a ComposeNodeSetter.SectionHeader call with the captured modifier, four texts, enabled
 * flag, color, and leading and trailing content.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar2.ComposeNodeSetter

/**
 * Composable lambda that forwards its captured arguments to [ComposeNodeSetter.SectionHeader].
 */
class SectionLambda(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val caption: String,
    val hint: String,
    val enabled: Boolean,
    val color: Long,
    val leading: Function2<Composer, Int, Unit>,
    val trailing: Function2<Composer, Int, Unit>,
    val changed: Int,
    val changedExtra: Int
) : Function2<Composer, Int, Unit> {

    /**
     * m0.s_2.o gets the captured changed with bit 0 forced on, so 8 becomes 9; changedExtra passes
     * unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposeNodeSetter.SectionHeader(
            modifier,
            title,
            subtitle,
            caption,
            hint,
            enabled,
            color,
            leading,
            trailing,
            composer,
            m0.s_2.o(this.changed or 1),
            changedExtra
        )
    }
}
