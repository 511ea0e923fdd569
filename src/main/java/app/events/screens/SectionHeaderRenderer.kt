package app.events.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.galnotro.forumevents.R
import app.scan.v8_2
import app.theme.AppTheme

/**
 * Modes 0 and 1 draw titles and modes 2 to 5 draw spacers; the companion holds one instance per
 * mode.
 */
class SectionHeaderRenderer(
    private val mode: Int
) : (Any, Composer, Int) -> Unit {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (mode) {
            // Title modes need a y.h1_2 scope and the others a LazyItemScope; a scope of the other
            // kind fails the cast.
            0, 1 -> renderSectionTitle(scope as y.h1_2, composer, changed)
            else -> invoke(scope as LazyItemScope, composer, changed)
        }
    }

    fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Bits under mask 0x51 equal to 16 mean nothing changed, so the group is skipped if the
        // composer allows.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            // Modes 2 to 4 pass 8f through c_2.p; mode 5, or any other value, passes 20f through
            // c_2.g.
            2, 3, 4 -> androidx.compose.foundation.layout.a_2.d(
                androidx.compose.foundation.layout.c_2.p(Modifier, 8f),
                composer
            )
            else -> androidx.compose.foundation.layout.a_2.d(
                androidx.compose.foundation.layout.c_2.g(Modifier, 20f),
                composer
            )
        }
    }

    fun renderSectionTitle(scope: y.h1_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Mode 0 shows the events string in typography f; any other mode shows the featured events
        // string in typography d. Both use colour p.
        when (mode) {
            0 -> {
                val title = nh.c1_2.U(R.string.events, composer)
                val style = AppTheme.getTypography(composer).f
                v8_2.b(
                    title,
                    null,
                    AppTheme.getColors(composer).p,
                    0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    style,
                    composer,
                    0, 0, 65530
                )
            }
            else -> {
                val title = nh.c1_2.U(R.string.featured_events, composer)
                val style = AppTheme.getTypography(composer).d
                v8_2.b(
                    title,
                    null,
                    AppTheme.getColors(composer).p,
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
