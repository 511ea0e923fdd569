/*
 * Supplies the composable slots of a dialog about unsaved changes, chosen by kind: 0 emits the
 * information title, 1 the warning that changes will not be saved, and any other kind calls
 * NavHostScreen.show. Every branch applies the same skip check first, and the companion keeps
 * shared instances for kinds 0 and 1.
 */
package app.ui.notifications

import androidx.compose.runtime.Composer
import app.text.TextSupportUtil
import app.theme.AppColors
import c7.t0_2
import com.galnotro.forumevents.R
import app.scan.v8_2
import nh.c1_2
import x4.s_2

class DiscardDialogContent(val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        when (this.kind) {
            0 -> {
                // Skip when nothing changed and recomposition may be skipped
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Kind 0 pairs the information string with AppColors.charcoal and the current
                // config's titleStyle, while kind 1 below uses AppColors.marine and bodyStyle.
                val text = c1_2.U(R.string.information, composer)
                val style = TextSupportUtil.getCurrentLocalRequestConfig(composer).titleStyle
                v8_2.b(text, null, AppColors.charcoal, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 65530)
            }
            1 -> {
                // Same skip rule as kind 0.
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val text = c1_2.U(R.string.the_changes_you_have_made_will_not_be_saved_do_you_wish_to_leave_without_saving,
                        composer)
                val style = TextSupportUtil.getCurrentLocalRequestConfig(composer).bodyStyle
                v8_2.b(text, null, AppColors.marine, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 65530)
            }
            else -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The empty t0_2 array goes to s_2.M0, and its result goes to NavHostScreen.show.
                NavHostScreen.show(s_2.M0(arrayOf<t0_2>(), composer), null, composer, 56, 0)
            }
        }
    }

    /**
     * Only kinds 0 and 1 have shared instances, so the NavHostScreen branch needs a new instance
     * built with any other kind.
     */
    companion object {
        val INFORMATION = DiscardDialogContent(0)
        val DISCARD_MESSAGE = DiscardDialogContent(1)
    }
}
