/*
 * Restarts one of seven EditAction sheets for Compose, chosen by variant: the articles and
 * documents sheets of this package, and five members sheets for variants 2 to 5 and any other
 * value.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.EditAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposition entry: calls the selected sheet again with the captured arguments.
internal class SwitchableComposableLambda(
    private val content: EditAction,
    private val flags: Int,
    private val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Any variant outside 0 to 5, negative ones included, falls to SpeakerAtSheet; every
        // branch forces recomposition by ORing 1 into flags.
        when (variant) {
            0 -> articlesSheet(content, composer, updateChangedFlags(flags or 1))
            1 -> documentsSheet(content, composer, updateChangedFlags(flags or 1))
            2 -> app.members.ExpertInTopicsSheet(content, composer, updateChangedFlags(flags or 1))
            3 -> app.members.InCommonSection(content, composer, updateChangedFlags(flags or 1))
            4 -> app.members.InCommonTopicsSheet(content, composer, updateChangedFlags(flags or 1))
            5 -> app.members.InterestsSheet(content, composer, updateChangedFlags(flags or 1))
            else -> app.members.SpeakerAtSheet(content, composer, updateChangedFlags(flags or 1))
        }
    }
}
