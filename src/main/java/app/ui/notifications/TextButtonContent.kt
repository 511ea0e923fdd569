/*
 * Supplies the label content of a row-scoped button: kind 0 uses the platform string
 * android.R.string.ok and any other kind android.R.string.cancel. invoke only forwards to
 * drawButton, which applies the skip check and then passes the c1_2.U result to v8_2.b.
 */
package app.ui.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.scan.v8_2
import nh.c1_2

class TextButtonContent(val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, i: Int) {
        drawButton(scope, composer, i)
    }

    fun drawButton(scope: RowScope, composer: Composer, i: Int) {
        when (this.kind) {
            0 -> {
                // Skip when nothing changed and recomposition may be skipped
                if ((i and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(c1_2.U(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
            }
            else -> {
                // Same skip rule as kind 0, with the 0x51 mask of this three-parameter slot in
                // place of the 0xb mask used in DiscardDialogContent.
                if ((i and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(c1_2.U(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    /**
     * OK and CANCEL keep no per-call data, so one instance of each can be shared by every caller.
     */
    companion object {
        val OK = TextButtonContent(0)
        val CANCEL = TextButtonContent(1)
    }
}
