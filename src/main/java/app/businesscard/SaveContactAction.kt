/*
 * Opens the system insert-or-edit contact screen prefilled from the card's participant. Name, work
 * email, work phone, company and job title are passed as ContactsContract insert extras.
 */
package app.businesscard

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import com.galnotro.models_library.BusinessCard

class SaveContactAction(val card: BusinessCard,val context: Context) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT).apply {
            type = ContactsContract.Contacts.CONTENT_ITEM_TYPE

            // Each value comes through safe calls, so a missing participant or field puts a null
            // extra.
            putExtra(ContactsContract.Intents.Insert.NAME, card.participant?.fullName)
            putExtra(ContactsContract.Intents.Insert.EMAIL, card.participant?.email)
            putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)

            putExtra(ContactsContract.Intents.Insert.PHONE, card.participant?.phone)
            putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)

            putExtra(ContactsContract.Intents.Insert.COMPANY, card.participant?.primaryPosition?.organization?.name)
            putExtra(ContactsContract.Intents.Insert.JOB_TITLE, card.participant?.primaryPosition?.title)
        }

        // startActivity throws when no app can handle the intent; catching every Exception lets
        // the action return normally without opening anything.
        try {
            this.context.startActivity(intent)
        } catch (e: Exception) {
            // No activity can handle the intent; the failure is ignored
        }
    }

}
