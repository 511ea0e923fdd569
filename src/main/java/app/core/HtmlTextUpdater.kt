/*
 * Copies HTML text and Compose styling onto an Android TextView; each call parses html again with
 * htmlFlags and resets the typeface, size, color, line limit and ellipsizing.
 */
package app.core

import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle

class HtmlTextUpdater(
    private val html: String,
    private val htmlFlags: Int,
    private val typeface: Typeface?,
    private val textStyle: TextStyle,
    private val color: Color,
    private val maxLines: Int,
    private val overflow: Int,
) : ((TextView) -> Unit) {

    override fun invoke(view: TextView) {
        view.text = Html.fromHtml(html, htmlFlags)
        view.typeface = typeface
        // fontSize.value is the TextUnit's number taken as is, and the textSize setter reads it as
        // sp, so 14.sp stays 14sp.
        view.textSize = textStyle.fontSize.value
        view.setTextColor(color.toArgb())
        view.maxLines = maxLines
        // Overflow 1 puts the ellipsis in the middle and 2 at the end; any other value turns
        // ellipsizing off, so the text is cut without an ellipsis.
        view.ellipsize = when (overflow) {
            1 -> TextUtils.TruncateAt.MIDDLE
            2 -> TextUtils.TruncateAt.END
            else -> null
        }
    }
}
