/*
 * Shows the images in imagesList in a full-screen dialog, with a paged large carousel above a
 * strip of dots, starting at position. onCreate inflates the layout and sets up the window, then
 * loadInfo wires both carousels. Scrolling the large carousel drags the dots strip along. When it
 * settles, the strip centers on the first visible image and that dot is selected. Tapping an image
 * fades the close button and the dots in or out together.
 */
package com.brabevel.core.map.views.poi

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.brabevel.GalleryDialogBinding
import com.galnotro.forumevents.R
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.util.CenterDecoration
import com.brabevel.core.util.CenterSnapHelper
import androidx.core.graphics.ColorUtils

class FullScreenDialog(context: Context, val position: Int, private val imagesList: ArrayList<String>) : Dialog(context, R.style.full_screen_dialog) {

    private lateinit var galleryDialogBinding: GalleryDialogBinding

    /**
     * While true, scrolls of the large carousel do not move the dots strip; it is reset to false
     * each time the large carousel goes idle.
     */
    var isScrollStateChangedByClick = false

    private fun loadInfo() {
        // Alphas of 230 and 153 out of 255 give the backdrop about 90% opacity and the dots
        // container 60%.
        galleryDialogBinding.background.setBackgroundColor(ColorUtils.setAlphaComponent(PTRMapWidgetFragment.theme.backgroundColor.v900, 230))
        galleryDialogBinding.dotsContainer.setBackgroundColor(ColorUtils.setAlphaComponent(PTRMapWidgetFragment.theme.backgroundColor.v900, 153))

        val largeLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        galleryDialogBinding.carouselLarge.layoutManager = largeLayoutManager
        val smallLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        galleryDialogBinding.carouselSmall.layoutManager = smallLayoutManager
        // PagerSnapHelper makes the large carousel settle on one image at a time, while the dots
        // strip snaps its items to the center.
        val largeSnapHelper = PagerSnapHelper()
        largeSnapHelper.attachToRecyclerView(galleryDialogBinding.carouselLarge)
        val centerSnapHelper = CenterSnapHelper()
        centerSnapHelper.attachToRecyclerView(galleryDialogBinding.carouselSmall)
        galleryDialogBinding.carouselSmall.addItemDecoration(CenterDecoration(0))

        // Tapping an image toggles the close button and the dots strip
        galleryDialogBinding.carouselLarge.adapter = GalleryViewAdapter(context, imagesList) {
            // The close button's current visibility decides the direction, and the dots follow the
            // same direction so the two stay in step.
            val willHide = galleryDialogBinding.closeButton.visibility == View.VISIBLE
            // A single image has no dots strip (it is hidden below), so in that case only the
            // close button is animated.
            if (imagesList.size > 1)
                galleryDialogBinding.dotsContainer.animate().alpha(if (willHide) 0.0f else 1.0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Hides the view fully only after a fade-out, detected by alpha near zero,
                        // so a finished fade-in leaves it visible.
                        if (galleryDialogBinding.dotsContainer.alpha < 0.1f)
                            galleryDialogBinding.dotsContainer.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // On fade-in the view is made visible before the alpha rises; otherwise
                        // the animation would play on a GONE view.
                        if (!willHide)
                            galleryDialogBinding.dotsContainer.visibility = View.VISIBLE
                    }
                })
            galleryDialogBinding.closeButton.animate().alpha(if (willHide) 0.0f else 1.0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (galleryDialogBinding.closeButton.alpha < 0.1f)
                        galleryDialogBinding.closeButton.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (!willHide)
                        galleryDialogBinding.closeButton.visibility = View.VISIBLE
                }
            })
        }
        val dotsAdapter = DotsAdapter(context, imagesList.size)
        galleryDialogBinding.carouselSmall.adapter = dotsAdapter

        if (imagesList.size == 1)
            galleryDialogBinding.dotsContainer.visibility = View.GONE

        galleryDialogBinding.carouselLarge.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Once the page has snapped, the first
                // visible item is the current image.
                if (newState == 0) {
                    isScrollStateChangedByClick = false
                    centerSnapHelper.scrollTo(largeLayoutManager.findFirstVisibleItemPosition(), true)
                    dotsAdapter.setSelectedPosition(largeLayoutManager.findFirstVisibleItemPosition())
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves the dots strip along with the large carousel
                if (!isScrollStateChangedByClick)
                    // Uses a ninth of the large carousel's motion; for example, dx 900 moves the
                    // strip 90 px. Integer division makes any dx from -8 to 8 move nothing.
                    galleryDialogBinding.carouselSmall.scrollBy(dx / 9, dy / 9)
            }
        })

        // Posted so the jump to the start position happens after the carousel has been laid out
        // with its adapter.
        galleryDialogBinding.carouselLarge.post { scrollToPositionAndSelect(dotsAdapter) }
        galleryDialogBinding.closeButton.setOnClickListener { dismissDialog(it) }
    }

    private fun scrollToPositionAndSelect(dotsAdapter: DotsAdapter) {
        galleryDialogBinding.carouselLarge.scrollToPosition(position)
        dotsAdapter.setSelectedPosition(position)
    }

    private fun dismissDialog(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before loadInfo runs, because loadInfo reads this lateinit
        // field.
        galleryDialogBinding = GalleryDialogBinding.inflate(layoutInflater)
        val view = galleryDialogBinding.rootView
        setContentView(view)
        window?.let { win ->
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            win.attributes?.apply {
                // Clears only the blur-behind bit and keeps every other window flag.
                flags = this@FullScreenDialog.window?.attributes?.flags?.and(WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv())!!
            }
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Lets the content draw behind the system bars so the gallery fills the whole screen.
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(win, false)
        }
        loadInfo()
    }
}
