/*
 * Builds an alert telling the user their Android version is no longer supported, with a single
 * Update button. When the dialog is created, it checks whether any activity handles the system
 * update settings intent, and the button opens that screen or else the general settings screen.
 */
package app.compose.screens

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.provider.Settings
import com.galnotro.forumevents.R

@Suppress("NAME_SHADOWING")
class AndroidVersionObsoleteDialogFragment : DialogFragment() {

    companion object {
        @JvmField
        val ZERO_VALUE: Int = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val systemUpdateSettingsIntent = Intent("android.settings.SYSTEM_UPDATE_SETTINGS")
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.android_version_obsolete))
        val message = getString(R.string.your_android_version_is_no_longer_supported)
        builder.setMessage(message)
        // Fall back to another action when no activity handles the system update settings
        val doSystemUpdateAction =
            if (systemUpdateSettingsIntent.resolveActivity(requireContext().packageManager) != null) {
                { startActivity(systemUpdateSettingsIntent) }
            } else {
                { startActivity(Intent(Settings.ACTION_SETTINGS)) }
            }
        // Both click arguments are ignored, and the click only runs the action chosen above.
        val listener = { _: android.content.DialogInterface, _: Int -> doSystemUpdateAction() }
        builder.setPositiveButton(R.string.update, listener)
        // No negative button is added, so whether the dialog can be dismissed depends on
        // isCancelable, which the caller sets.
        return builder.create()
    }
}
