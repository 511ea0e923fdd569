/*
 * Runs as a suspend step in a coroutine scope: asks the launcher to hide the sheet keyed
 * "FORUM_CONTACTS_SHEET", then hands the selected participant's id to the click callback after a
 * pause.
 */
package app.organization

import androidx.compose.material3.SheetValue
import com.galnotro.models_library.Participant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * ContactSheetOpener - Hides FORUM_CONTACTS_SHEET, waits briefly and then
 * passes the selected participant's id to [onContactsClick].
 */
internal class ContactSheetOpener(
    private val navigationHelper: MemberActionLauncher,
    private val onContactsClick: (String) -> Unit,
    private val selectedParticipant: Participant,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope): Unit {
        (navigationHelper as MemberActionLauncherImpl).show(
            id = "FORUM_CONTACTS_SHEET",
            value = SheetValue.Hidden
        )
        // The callback fires only after this 200 ms wait, so the hide request always comes first.
        delay(200)
        onContactsClick.invoke(selectedParticipant.id)
    }
}
