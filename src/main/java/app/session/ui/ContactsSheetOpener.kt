/*
 * Hides the sheet named "FORUM_CONTACTS_SHEET", waits 200 ms, then hands the current contact's id
 * to the supplied callback.
 */
package app.session.ui

import androidx.compose.material3.SheetValue
import app.sheet.EditAction
import com.galnotro.models_library.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ContactsSheetOpener(private val hide: EditAction, private val contactId: (String) -> Unit, private val curentContact: Member) {
    suspend fun show(covodaSession: CoroutineScope) {
            hide.invoke("FORUM_CONTACTS_SHEET", SheetValue.Hidden)
            // The contact id is passed on only after the hide request and this fixed 200 ms pause.
            delay(200L)
            contactId.invoke(curentContact.id)
    }
}
