/*
 * Serves several fixed preview bodies from one class, picked by the flags value given at
 * construction, and the companion holds a shared instance for six of these values. Values 0 to 5
 * treat the arguments as a composer and change flags and draw through the typed invoke. Any other
 * value treats them as two swipe anchors and returns a new SwipeThreshold instead of Unit.
 */
package app.compose2

import com.galnotro.forumevents.R
import ui.canvas.Color
import gp.TwoArgFunction
import app.scan.SwipeThreshold
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.ComposerImpl
import app.media.MediaSupportUtil
import yg.ComposeResources

class IconPreviewLambda(@JvmField val flags: Int) : Lambda<Any?>(2), TwoArgFunction {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (flags) {
            // Value 5 is also routed here and ends up in the last branch of the typed invoke.
            0, 1, 2, 3, 4, 5 -> {
                invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                p1 as SwipeAnchor
                p2 as SwipeAnchor
                return SwipeThreshold()
            }
        }
    }

    fun invoke(composer: Composer, changed: Int) {
        val icon = R.drawable.icon_24_virtual
        when (flags) {
            // A masked value of 2 (only bit 1 of bits 0, 1 and 3 set) lets a skipping composer
            // jump to the group end; values 0 and 1 draw nothing either way, so they have no
            // return.
            0 -> if ((changed and 0xb) == 2) {
                val impl = composer as ComposerImpl
                if (impl.skipping) {
                    impl.skipToGroupEnd()
                }
            }
            1 -> if ((changed and 0xb) == 2) {
                val impl = composer as ComposerImpl
                if (impl.skipping) {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                // From here on, the same check returns early after skipping, so nothing is drawn
                // on that pass.
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Both colours are read again from the composer's current scheme on each drawing
                // pass.
                val textColor = MediaSupportUtil.colorScheme(composer).primaryText
                val accent = MediaSupportUtil.colorScheme(composer).accent
                com.bumptech.glide.c_2.z("Information", "NOW", Color(accent), textColor, "Right text", icon, 0.0f, composer, 24630, 64)
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                com.bumptech.glide.c_2.y("Information1", null, null, null, null, 0L, "Right text", icon, null, 0.0f, null, composer, 1572870, 0, 1854)
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The painter is loaded from the same drawable id held in icon.
                androidx.compose.foundation.a_2.c(ComposeResources.loadPainter(R.drawable.icon_24_virtual, composer), null, null, null, null, 0.0f, null, composer, 56, 124)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // This branch handles value 5 and any other value that calls this method directly.
                com.bumptech.glide.c_2.x(PreviewSamples.socialMenu, PreviewSamples.modeButton, PreviewSamples.segment, true, composer, 3510, 0)
            }
        }
    }

    /**
     * Each instance holds nothing but flags, and swipeThreshold uses 6 to reach the branch of the
     * generic invoke that does not compose.
     */
    companion object {
        @JvmField
        val emptyLeading = IconPreviewLambda(0)

        @JvmField
        val emptyTrailing = IconPreviewLambda(1)

        @JvmField
        val informationRow = IconPreviewLambda(2)

        @JvmField
        val informationItem = IconPreviewLambda(3)

        @JvmField
        val virtualIcon = IconPreviewLambda(4)

        @JvmField
        val swipeThreshold = IconPreviewLambda(6)
    }
}
