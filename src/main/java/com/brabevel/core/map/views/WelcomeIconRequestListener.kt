/*
 * Links the Glide load of the welcome icon to showing the welcome dialog. Each Glide callback
 * posts to the UI thread through the fragment's executor, then calls a companion helper that shows
 * the dialog and loads either the received drawable or the default icon resource into its logo
 * view. Both helpers act only while the dialog is not showing, so a second callback neither
 * reopens it nor replaces the icon.
 */
package com.brabevel.core.map.views

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.welcome_dialog.PTRWelcomeDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/**
 * **Welcome Icon Request Listener**
 *
 * Listener used while the welcome dialog icon is loading. When loading ends, the dialog is shown on the UI thread
 * with the loaded icon, or with the default icon if loading failed
 *
 * @param dialog - the already instantiated dialog
 * @param fragment - the already instantiated fragment
 */
class WelcomeIconRequestListener(
    private val dialog: PTRWelcomeDialog,
    private val fragment: PTRMapWidgetFragment
) : RequestListener<Drawable> {

    companion object {
        private fun showDialogAndDefaultIcon(dialog: PTRWelcomeDialog, fragment: PTRMapWidgetFragment) {
            if (!dialog.isShowing) {
                dialog.show()
                // requireContext throws if the fragment is no longer attached to a context, so
                // this must run while the fragment is attached.
                Glide.with(fragment.requireContext())
                    .load(R.drawable.default_icon)
                    .into(dialog.binding.welcomeLogo)
            }
        }

        private fun showDialogAndResource(dialog: PTRWelcomeDialog, fragment: PTRMapWidgetFragment, resource: Drawable) {
            if (!dialog.isShowing) {
                dialog.show()
                // Loads the in-memory drawable with disk caching turned off.
                Glide.with(fragment.requireContext())
                    .`as`(Drawable::class.java)
                    .load(resource)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(dialog.binding.welcomeLogo)
            }
        }

        /**
         * Entry point for the default-icon path, also used by onLoadFailed.
         */
        fun showWelcomeDialog(dialog: PTRWelcomeDialog, fragment: PTRMapWidgetFragment) {
            fragment.run {
                showDialogAndDefaultIcon(dialog, fragment)
            }
        }

        fun showWelcomeDialogWithResource(
            dialog: PTRWelcomeDialog,
            fragment: PTRMapWidgetFragment,
            drawable: Drawable
        ) {
            fragment.run {
                showDialogAndResource(dialog, fragment, drawable)
            }
        }
    }

    /**
     * Returning false leaves Glide to apply its usual failure handling to the target as well.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        fragment.executor.runOnUiThread { showWelcomeDialog(dialog, fragment) }
        return false
    }

    /**
     * Returning false lets Glide also deliver the resource to its target as usual.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        fragment.executor.runOnUiThread { showWelcomeDialogWithResource(dialog, fragment, resource) }
        return false
    }

}
