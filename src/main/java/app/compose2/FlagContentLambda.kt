/*
 * Replays a SessionComposables.SessionCard call with the captured name, checked state, modifier,
 * colors, text style and click callback.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Composable lambda that forwards its captured arguments to [SessionComposables.SessionCard].
 */
class FlagContentLambda(
    val name: String,
    val checked: Boolean,
    val modifier: Modifier,
    val color: Long,
    val textStyle: TextStyle,
    val backgroundColor: Long,
    val onClick: Function0<Unit>,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The captured changed reaches m0.s_2.o with bit 0 forced on, so 4 becomes 5, while
     * defaultFlags pass unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SessionComposables.SessionCard(
            name,
            checked,
            modifier,
            color,
            textStyle,
            backgroundColor,
            onClick,
            composer,
            m0.s_2.o(this.changed or 1),
            defaultFlags
        )
    }
}
