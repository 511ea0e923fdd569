/*
 * Sheet content that draws nothing. Its two shared instances differ only in mode, which is never
 * read. renderEmptyContent only tells the composer to skip its group when the flags masked with
 * 0x281 equal 128 and the composer is skipping.
 */
package app.events.screens

import app.participants.EditAction
import androidx.compose.runtime.Composer

class PlaceholderContentRenderer(
    private val mode: Int
) : (String, EditAction, Composer, Int) -> Unit {

    override fun invoke(tag: String, sheetActions: EditAction, composer: Composer, changed: Int) {
        renderEmptyContent(tag, sheetActions, composer, changed)
    }

    fun renderEmptyContent(tag: String, sheetActions: EditAction, composer: Composer, changed: Int) {
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        @JvmField
        val primary = PlaceholderContentRenderer(0)

        @JvmField
        val secondary = PlaceholderContentRenderer(1)
    }
}
