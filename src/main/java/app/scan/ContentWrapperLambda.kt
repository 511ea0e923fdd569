package app.scan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Invokes the content composable again with the captured arguments.
 *
 * @param changed encoded parameter-changed bitmask
 * @param default default-parameters bitmask
 */
class ContentWrapperLambda(
    val header: @Composable (() -> Unit)?,
    val modifier: Modifier,
    val body: @Composable (() -> Unit)?,
    val footer: @Composable (() -> Unit)?,
    val shape: Shape,
    val primary: Color,
    val second: Color,
    val changed: Int,
    val default: Int,
) : @Composable () -> Unit {
    /**
     * Only the seven content values are forwarded. changed and default are kept but not passed on.
     */
    @Composable
    override fun invoke() {
        ChannelEventListener.Content(header, modifier, body, footer, shape, primary, second)
    }
}
