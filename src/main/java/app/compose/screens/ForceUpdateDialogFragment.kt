/*
 * Shows an alert asking the user to update the app. Its Update button opens a market details link
 * for the running package name. A No thanks button is shown only when the fragment arguments are
 * missing or their FORCED_UPDATE_EXTRA boolean is false.
 */
package app.compose.screens

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.net.Uri
import com.galnotro.forumevents.R

class ForceUpdateDialogFragment : DialogFragment() {
    companion object {
        /**
         * Argument key made from the class name plus a suffix. It is read in onCreateDialog.
         */
        @JvmField
        val FORCED_UPDATE_EXTRA: String = ForceUpdateDialogFragment::class.java.name + ".forcedUpdate"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.new_version_available))
        var message = getString(R.string.please_update_your_app_in_order_to_continue_using_it)
        builder.setMessage(message)
        val args = arguments

        // A forced update offers no way to dismiss the dialog
        if (args == null || !args.getBoolean(FORCED_UPDATE_EXTRA)) {
            // With a null listener, the button only closes the dialog.
            builder.setNegativeButton(getString(R.string.no_thanks), null)
        }

        builder.setPositiveButton(R.string.update) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName))) }
        return builder.create()
    }
}
