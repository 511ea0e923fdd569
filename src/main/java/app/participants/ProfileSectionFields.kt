package app.participants

import android.util.Patterns
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galnotro.forumevents.R
import com.galnotro.models_library.Participant
import util.ContextProvider

/*
 * The fields of the my-details editors (ProfileSections), written from their calls there, and the saves
 * their Save buttons run through the view model's profile update.
 */

/** A text field under a label, with a hint while empty (the about text). */
@Composable
fun LabeledTextField(label: String, value: String, onValueChange: (String) -> Unit, modifier: Modifier, hint: String) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.testTag("section_field"),
        label = { Text(label) },
        placeholder = { Text(hint) },
    )
}

/** A one-line text field with [label] (an e-mail, a phone number, a social account). */
@Composable
fun InputField(value: String, onValueChange: (String) -> Unit, label: String?) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().testTag("section_field"),
        label = label?.let { { Text(it) } },
        singleLine = true,
    )
}

/** A checkbox with its label (whether a contact detail is visible to other users). */
@Composable
fun LabeledCheckbox(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.testTag("section_visible"))
        Text(label)
    }
}

/** The editor's full-width Save button. */
@Composable
fun SaveButton(label: String, modifier: Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) { Text(label) }
}

/** The about text's save: the profile field of the user's record. */
fun saveAbout(text: String) {
    ProfileSections.viewModel.updateParticipants(listOf("profile" to text))
}

/** The e-mail editor's save: the e-mail and whether others see it. */
fun saveEmail(visible: Boolean, email: String) {
    ProfileSections.viewModel.updateParticipants(listOf("email" to email, "showEmail" to visible))
}

/**
 * A phone editor's save: the mobile or fixed number and whether others see it, checked first (the first
 * commit's body, UiActionFunction kind 4, whose class is out of the build).
 */
fun savePhone(mobile: Boolean, visible: Boolean, phone: String) {
    // An empty number skips validation and is saved. A non-empty number that fails
    // Patterns.PHONE shows a toast and saves nothing.
    if (phone.length > 0 && !Patterns.PHONE.matcher(phone).matches()) {
        Toast.makeText(
            ContextProvider.appContext(),
            ContextProvider.appContext().getString(R.string.not_a_valid_phone_number),
            Toast.LENGTH_SHORT,
        ).show()
    } else {
        // mobile picks the mobile keys over the landline keys; number and visibility go in one update.
        val phoneKey = if (mobile) "mobile_phone" else "phone"
        val visibilityKey = if (mobile) "show_mobile_phone" else "show_phone"
        ProfileSections.viewModel.updateParticipants(listOf(phoneKey to phone, visibilityKey to visible))
    }
}

/**
 * A social network editor's save: the account on [network], added, changed or (emptied) removed among
 * the participant's social media.
 */
suspend fun saveSocialAccount(participant: Participant, network: String, account: String) {
    val existing = participant.socialMedias?.firstOrNull { it.socialMedia.equals(network, ignoreCase = true) }
    ProfileFetchLambda(if (account.isBlank()) null else network to account, ProfileSections.viewModel, existing?.id).invoke()
}
