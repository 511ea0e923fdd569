/*
 * Opens one named bottom sheet fully expanded on the given EditAction, with the sheet key picked
 * by kind. Kind 0 is the business-card sheet the home header uses, and any kind above 4 opens the
 * delegate chooser.
 */
package app.screens

import androidx.compose.material.ModalBottomSheetValue
import app.participants.EditAction

class ShowSheetLambda(
    private val listener: EditAction?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val target = ModalBottomSheetValue.Expanded
        when (kind) {
            0 -> listener!!.show("BUSINESS_CARDS", target)
            1 -> listener!!.show("FORUM_CONTACTS_SHEET", target)
            // Only kinds 2 and 3 skip a null listener; the others throw on one.
            2 -> if (listener != null) listener.show("MEMBERS_DISCLAIMER_INFO_SHEET", target)
            3 -> if (listener != null) listener.show("ACCREDITED_DISCLAIMER_INFO_SHEET", target)
            4 -> listener!!.show("IN_COMMON_FOLLOWS_SHEET", target)
            else -> listener!!.show("CHOOSE_DELEGATE_SHEET", target)
        }
    }
}
