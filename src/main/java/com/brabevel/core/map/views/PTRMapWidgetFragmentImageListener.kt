/*
 * Glide request listener that opens the onboarding dialog once an image load finishes, whether it
 * succeeded or failed. Both callbacks post their work through fragment.executor to the UI thread,
 * so the dialog and its views are only touched there. The dialog is shown only if it is not
 * already visible. It then gets either the fetched drawable or the bundled default_icon in its
 * wayFinderImage. Both callbacks return false, so Glide still goes on to notify the original
 * target.
 */
package com.brabevel.core.map.views

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.onboarding.PTROnBoardingDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PTRMapWidgetFragmentImageListener(private val dialog: PTROnBoardingDialog, private val fragment: PTRMapWidgetFragment) :
    RequestListener<Drawable> {
    /**
     * A failed load still opens the dialog, but with the fallback image chosen in showDialog.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        fragment.executor.runOnUiThread { showDialog(dialog, fragment) }
        return false
    }

    companion object {
        private fun showDialog(dialog: PTROnBoardingDialog, fragment: PTRMapWidgetFragment) {
            // This guard stops a later callback from showing the dialog a second time or replacing
            // its image while it is visible.
            if (!dialog.isShowing) {
                dialog.show()
                Glide.with(fragment.requireContext()).load(R.drawable.default_icon).into(dialog.binding.wayFinderImage)
            }
        }
        
        private fun showDialogWithResource(dialog: PTROnBoardingDialog, fragment: PTRMapWidgetFragment, resource: Drawable) {
            if (!dialog.isShowing) {
                dialog.show()
                // The drawable Glide has already decoded is passed back through Glide into the
                // dialog view, with disk caching turned off for this in-memory source.
                Glide.with(fragment.requireContext()).`as`(Drawable::class.java).load(resource).apply(RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.NONE)).into(dialog.binding.wayFinderImage)
            }
        }
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Glide hands the resource to this callback before the target gets it, so the dialog shows
        // the same drawable as the original request.
        fragment.executor.runOnUiThread { showDialogWithResource(dialog, fragment, resource) }
        return false
    }
}
