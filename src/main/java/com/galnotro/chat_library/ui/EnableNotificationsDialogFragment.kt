/*
 * Shows a modal dialog with an indeterminate spinner, which onCreateDialog builds from a progress
 * dialog. Callers get instances through newInstance, which stores the channel URL and the push
 * flag in the fragment's arguments bundle under the two companion keys.
 */
package com.galnotro.chat_library.ui

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class EnableNotificationsDialogFragment : DialogFragment() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private var launchAppInfoScreen = true

    private fun enablePush(activity: FragmentActivity, channelUrl: String, enable: Boolean) {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passing the fragment's theme makes the dialog use the style set for this DialogFragment,
        // and indeterminate mode shows a spinner with no percentage.
        val progressDialog = ProgressDialog(activity, theme)
        progressDialog.isIndeterminate = true
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        return progressDialog
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        private const val ARG_CHANNEL_URL = "channelUrl"
        private const val ARG_ENABLE_PUSH = "enablePush"

        /**
         * The values go in a Bundle rather than constructor parameters because Android recreates
         * fragments through the no-argument constructor and restores only the arguments.
         */
        fun newInstance(channelUrl: String, enablePush: Boolean): EnableNotificationsDialogFragment {
            val fragment = EnableNotificationsDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_CHANNEL_URL, channelUrl)
            bundle.putBoolean(ARG_ENABLE_PUSH, enablePush)
            fragment.arguments = bundle
            return fragment
        }
    }
}
