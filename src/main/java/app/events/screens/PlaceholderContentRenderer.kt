package app.events.screens

import app.participants.EditAction
import androidx.compose.runtime.Composer

class PlaceholderContentRenderer(
    private val mode: Int
) : (String, EditAction, Composer, Int) -> Unit {

    override fun invoke(modifier: String, str: EditAction, composer: Composer, i: Int) {
        renderEmptyContent(modifier, str, composer, i)
    }

    /**
     * Draws nothing; it only lets the composer skip the group when the bits under mask 0x281 equal
     * 128.
     */
    fun renderEmptyContent(modifier: String, str: EditAction, composer: Composer, i: Int) {
        if ((i and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Shared instances; mode is stored but never read.
     */
    companion object {
        @JvmField
        val primary = PlaceholderContentRenderer(0)

        @JvmField
        val secondary = PlaceholderContentRenderer(1)
    }
}
