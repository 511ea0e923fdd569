/*
 * Draws one of several fixed pieces of content, chosen by the index given at construction. The
 * pieces are a sized placeholder preview, a search icon, a column of three c_2.V calls, and a 24dp
 * bar with rounded top corners. Every branch first checks whether the composer may skip. The
 * companion holds shared instances for indexes 1, 2, 4, 5 and 6. Since an instance stores only its
 * index, one object can serve every caller.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.MediaSupportUtil
import app.ui.preview.SizedPreview
import com.bumptech.glide.c_2
import com.galnotro.forumevents.R
import kotlin.jvm.internal.Lambda

/**
 * slotIndex never changes after construction, so each instance always draws the same branch.
 */
class ComposableSlotLambda(val slotIndex: Int) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {

        when (this.slotIndex) {
            0 -> {
                // When the masked flags equal 2 and the composer reports skipping, the group's
                // previous output is kept and nothing is drawn. For example, changed = 2 gives 2
                // and 0xb = 2, which can skip, while changed = 3 gives 3, which always draws.
                // Every branch repeats this check.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The preview fills the width at a fixed 90dp height and passes SizedPreview
                    // the pair 300dp by 90dp.
                    SizedPreview(
                        PlaceholderItem(),
                        Modifier.fillMaxWidth(1.0f).height(90.dp),
                        Pair(300.dp, 90.dp)
                    )
                }
            }
            // Slots 1 and 2 draw the identical search icon in the secondary colour.
            // contentDescription is null, so it is not announced.
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(
                        painter = painterResource(R.drawable.icon_24_search),
                        contentDescription = null,
                        tint = MediaSupportUtil.colors().secondary
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(
                        painter = painterResource(R.drawable.icon_24_search),
                        contentDescription = null,
                        tint = MediaSupportUtil.colors().secondary
                    )
                }
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The column sits on the primary colour, with 20dp of padding and 20dp between
                    // each of its children.
                    Column(
                        Modifier.background(MediaSupportUtil.colors().primary, RectangleShape).padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp)
                    ) {
                        // The three calls differ only in text (null or "Text"), the selected flag
                        // and the matching PreviewLambdas content.
                        c_2.V(null, content = PreviewLambdas.emptyField)
                        c_2.V("Text", content = PreviewLambdas.textField)
                        c_2.V("Text", selected = true, content = PreviewLambdas.checkedTextField)
                    }
                }
            }
            // Slots 4 and 5 draw the same bar. clip comes before background, so the fill follows
            // the 24dp top radii; with background first, the corners would be painted square.
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Bar with rounded top corners
                    Box(
                        Modifier.fillMaxWidth(1.0f)
                            .height(24.dp)
                            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                            .background(MediaSupportUtil.colors().background, RectangleShape)
                    ) {}
                }
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Bar with rounded top corners
                    Box(
                        Modifier.fillMaxWidth(1.0f)
                            .height(24.dp)
                            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                            .background(MediaSupportUtil.colors().background, RectangleShape)
                    ) {}
                }
            }
            else -> {
                // Any index outside 0..5, including the 6 held by headerSlot, emits no content and
                // only honours the skip check.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }


    }

    /**
     * One shared instance per listed index saves allocating a new lambda at each use.
     */
    companion object {
        /**
         * searchIconSlot and listItemSlot, indexes 1 and 2, render the same search icon.
         */
        @JvmField
        val searchIconSlot = ComposableSlotLambda(1)

        @JvmField
        val listItemSlot = ComposableSlotLambda(2)

        /**
         * dividerSlot and emptySlot, indexes 4 and 5, render the same rounded-top bar.
         */
        @JvmField
        val dividerSlot = ComposableSlotLambda(4)

        @JvmField
        val emptySlot = ComposableSlotLambda(5)

        @JvmField
        val headerSlot = ComposableSlotLambda(6)
    }
}
