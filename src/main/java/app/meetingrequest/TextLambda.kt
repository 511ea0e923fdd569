/*
 * Emits a Text showing the captured text with the captured textSize in the theme's caption style.
 * All four caseIndex branches run identical code, so caseIndex does not change what is shown. Each
 * branch first checks whether it may skip, using the same flag mask.
 */
package app.meetingrequest

import app.scan.Text
import app.state.Composer
import app.theme.AppTheme

class TextLambda(
    val textSize: Long,
    val text: String,
    val caseIndex: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    /**
     * Here f is the changed-flags integer taken from the second argument, and the captured fields
     * supply every displayed value.
     */
    fun invoke(c: Composer, f: Int) {
        when (caseIndex) {
            0 -> {
                // Skipping needs (f and 0xb) to equal 2 and the composer to be skipping. Example:
                // f = 6 gives 6 and 0xb = 2, so a skipping composer emits nothing. f = 4 gives 0,
                // so the text is always emitted.
                if ((f and 0xb) == 2) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val style = AppTheme.typography(c).captionStyle
                Text(text, null, textSize, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, c, 0, 3120, 55290)
            }
            1 -> {
                if ((f and 0xb) == 2) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val style = AppTheme.typography(c).captionStyle
                Text(text, null, textSize, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, c, 0, 3120, 55290)
            }
            2 -> {
                if ((f and 0xb) == 2) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val style = AppTheme.typography(c).captionStyle
                Text(text, null, textSize, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, c, 0, 3120, 55290)
            }
            else -> {
                if ((f and 0xb) == 2) {
                    if (c.skipping) {
                        c.skipToGroupEnd()
                        return
                    }
                }
                val style = AppTheme.typography(c).captionStyle
                Text(text, null, textSize, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, c, 0, 3120, 55290)
            }
        }
    }
}
