/*
 * Turns a contact value and a numeric action kind into a no-argument callback that starts the
 * matching activity: dialer, browser chooser, email chooser or one of the contact launch helpers.
 * The kind is fixed at construction and is read on each invocation.
 */
package app.businesscard

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.contact.launchContactLink
import app.contact.launchContactProfile
import com.galnotro.forumevents.R

class ContactActionLauncher(
    val context: Context,
    val contactValue: String,
    val actionKind: Int
) : Function0<Unit> {
    /**
     * Defaults the action kind to 1, the dial branch that checks for a handling activity first.
     */
    constructor(context: Context, contactValue: String) : this(context, contactValue, 1)

    override fun invoke() {
        when (actionKind) {
            0 -> {
                launchContactLink(context, contactValue)
            }
            1 -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$contactValue")
                // Starts the dialer only when some activity resolves the tel: intent, so with no
                // dialer installed nothing happens.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(contactValue)
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.browser_chooser_message))
                )
            }
            3 -> {
                launchContactLink(context, contactValue)
            }
            4 -> {
                launchContactProfile(context, contactValue)
            }
            5 -> {
                // The mailto: data limits the chooser to email apps, and the address goes in
                // EXTRA_EMAIL as a one-element array.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactValue))
                context.startActivity(
                    Intent.createChooser(intent, context.getString(R.string.email_chooser_message))
                )
            }
            6 -> {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contactValue")))
            }
            else -> {
                // Any kind outside 0 to 6, for example 9, opens the value as a URI in a browser
                // chooser started as a new task.
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(contactValue)),
                        context.getString(R.string.browser_chooser_message)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
