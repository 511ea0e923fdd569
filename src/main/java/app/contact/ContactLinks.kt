package app.contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an e-mail address in a mail app (mailto:), any other value as a link. */
fun launchContactLink(context: Context, value: String) {
    val uri = if (value.contains('@') && !value.contains("://")) Uri.parse("mailto:$value") else Uri.parse(value)
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // No app can open this value; the tap does nothing.
    }
}

/** Opens a contact's profile page. */
fun launchContactProfile(context: Context, value: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
