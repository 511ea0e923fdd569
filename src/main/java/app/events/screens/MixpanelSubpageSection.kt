/*
 * Composable lambda that calls eventListByMonth with the stored subpage, string, items and both
 * callbacks. It ignores the changed value it receives and instead passes changedFlags with bit 1
 * set through m0.s_2.o, along with defaultFlags.
 */
package app.events.screens

import androidx.compose.runtime.Composer
import com.galnotro.models_library.MixpanelSubpage

class MixpanelSubpageSection(
    private val subpage: MixpanelSubpage,
    private val str: String,
    private val items: List<*>,
    private val onClick: (Any?, Any?) -> Unit,
    private val onSelect: (String, Any?, Any?) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        eventListByMonth(
            subpage,
            str,
            items,
            onClick,
            onSelect,
            composer,
            m0.s_2.o(changedFlags or 1),
            defaultFlags
        )
    }
}
