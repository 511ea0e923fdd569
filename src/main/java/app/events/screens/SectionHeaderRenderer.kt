/*
 * Draws the fixed pieces of the events screen, chosen by mode: mode 0 and 1 are title texts, modes
 * 2 to 5 are spacers. The companion holds one shared instance per mode. The generic invoke sends
 * titles to renderSectionTitle with a RowScope and spacers to the LazyItemScope overload. Both
 * paths skip their group when the flags masked with 0x51 equal 16 and the composer is skipping.
 */
package app.events.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.galnotro.forumevents.R
import app.compose.ComposeBridge
import app.compose.ComposeCalls
import app.theme.AppTheme

class SectionHeaderRenderer(
    private val mode: Int
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            // Title modes need a RowScope and the others a LazyItemScope; a scope of the other
            // kind fails the cast.
            0, 1 -> renderSectionTitle(scope as RowScope, composer, changed)
            else -> invoke(scope as LazyItemScope, composer, changed)
        }
    }

    /**
     * Calling this overload directly with mode 0 or 1 falls into the else branch and draws the 20
     * dp spacer, not a title.
     */
    fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // 0x51 covers bits 1, 16 and 64. A value of 16 skips, while 17 or 80 draws again.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            // Modes 2 to 4 draw an 8 dp square spacer; mode 5, or any other value, a spacer 20 dp
            // high.
            2, 3, 4 -> ComposeBridge.spacer(
                ComposeCalls.size(Modifier, 8f),
                composer, 0
            )
            else -> ComposeBridge.spacer(
                ComposeCalls.height(Modifier, 20f),
                composer, 0
            )
        }
    }

    /**
     * The RowScope is only used to select this overload and is never read here.
     */
    fun renderSectionTitle(scope: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Mode 0 shows the events string in the title style; any other mode shows the featured
        // events string in the section title style. Both use the primary text colour.
        when (mode) {
            0 -> {
                val title = ComposeBridge.stringResource(R.string.events, composer, 0)
                val style = AppTheme.typography.title
                // The primary text colour is passed as its raw value converted to Long. The other
                // arguments are left as zeros and nulls.
                ComposeBridge.text(
                    title,
                    null,
                    AppTheme.colors.primaryText.value.toLong(),
                    0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    style,
                    composer,
                    0, 0, 65530
                )
            }
            else -> {
                val title = ComposeBridge.stringResource(R.string.featured_events, composer, 0)
                val style = AppTheme.typography.sectionTitle
                ComposeBridge.text(
                    title,
                    null,
                    AppTheme.colors.primaryText.value.toLong(),
                    0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    style,
                    composer,
                    0, 0, 65530
                )
            }
        }
    }

    companion object {
        /**
         * The two title instances must be called with a RowScope. The four spacer instances below
         * need a LazyItemScope.
         */
        @JvmField
        val eventsTitle = SectionHeaderRenderer(0)

        @JvmField
        val featuredEventsTitle = SectionHeaderRenderer(1)

        @JvmField
        val spacer = SectionHeaderRenderer(2)

        @JvmField
        val secondSpacer = SectionHeaderRenderer(3)

        @JvmField
        val thirdSpacer = SectionHeaderRenderer(4)

        @JvmField
        val largeSpacer = SectionHeaderRenderer(5)
    }
}
