package app.screens

import app.scan.d5_2
import navigation.SheetNavigator
import sheets.SheetController

class ShowSheetLambda(
    private val listener: SheetNavigator?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Every sheet opens in the Expanded state.
        val target = d5_2.Expanded
        when (kind) {
            0 -> (listener as SheetController).show("BUSINESS_CARDS", target)
            1 -> (listener as SheetController).show("FORUM_CONTACTS_SHEET", target)
            // Only kinds 2 and 3 skip a null listener. Any listener that is not a SheetController
            // throws ClassCastException.
            2 -> if (listener != null) (listener as SheetController).show("MEMBERS_DISCLAIMER_INFO_SHEET", target)
            3 -> if (listener != null) (listener as SheetController).show("ACCREDITED_DISCLAIMER_INFO_SHEET", target)
            4 -> (listener as SheetController).show("IN_COMMON_FOLLOWS_SHEET", target)
            else -> (listener as SheetController).show("CHOOSE_DELEGATE_SHEET", target)
        }
    }
}
