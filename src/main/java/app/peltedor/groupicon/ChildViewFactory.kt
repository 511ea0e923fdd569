/*
 * Builds an object for a story item holder using its root context, chosen by kind: 0 and 1 pass
 * the close and share drawable ids to c_2.Z0, 2 makes a FrameLayout, and any other kind makes an
 * ImageView with MATRIX scaling.
 */
package app.peltedor.groupicon

import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.galnotro.forumevents.R

class ChildViewFactory (private val holder: StoryItemViewHolder, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> c_2.Z0(holder.parentBinding.root.context, R.drawable.st_close)
        1 -> c_2.Z0(holder.parentBinding.root.context, R.drawable.st_share_icon)
        2 -> FrameLayout(holder.parentBinding.root.context)
        else -> ImageView(holder.parentBinding.root.context).apply { this.scaleType = ImageView.ScaleType.MATRIX }
    }
}
