/*
 * Animator listener that does all of its work when an animation starts, since the other three
 * callbacks do nothing. Each of the two public constructors stores a kind of 0 or 1 with an
 * untyped target and data, which onAnimationStart casts back. Kind 0 fills and outlines a
 * GradientDrawable from a StoryLayer. Kind 1 sets click listeners on an ItemHolder, then picks
 * padding and a background from an EdgeMode held in a Ref.
 */
package app.peltedor.text

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import peltedor.serializers.ColorPreset

class LayerAnimationListener private constructor(
    @JvmField val kind: Int,
    @JvmField val color: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?,
) : Animator.AnimatorListener {

    /**
     * Kind 0 allows a null target, and then both drawable steps are skipped.
     */
    constructor(target: GradientDrawable?, color: Int, data: StoryLayer?) : this(0, color, target, data)

    /**
     * Kind 1 casts the target and the Ref's element without a check, so the target must be an
     * ItemHolder and the element an EdgeMode.
     */
    constructor(target: ItemHolder?, data: Ref.ObjectRef<*>, color: Int) : this(1, color, target, data)

    override fun onAnimationStart(animator: Animator) {
        // kind 0 fills and outlines a drawable, kind 1 lays out an item holder's views
        when (kind) {
            0 -> {
                (target as? GradientDrawable)?.setColor(color)
                (target as? GradientDrawable)?.let { gradientDrawable ->
                    val strokeWidth = ceil((data as StoryLayer).strokeWidth).toInt()
                    // The layer's own color wins when it is set; otherwise the preset depends on
                    // whether theme() returns "Dark".
                    gradientDrawable.setStroke(
                        strokeWidth,
                        data.peltedorLayer.colorWrapper?.color ?: (if (data.peltedorLayer.theme() == "Dark") ColorPreset.COLOR_424242 else ColorPreset.COLOR_E0E0E0).toColor().color
                    )
                }
            }
            else -> {
                val itemHolder = target as ItemHolder

                itemHolder.leftView.setOnClickListener(NoOpClickListener.INSTANCE)
                itemHolder.rightView.setOnClickListener(EmptyClickListener.INSTANCE)

                // An EdgeMode matching none of these branches leaves only the click listeners set.
                when ((data as Ref.ObjectRef<*>).element as EdgeMode) {
                    EdgeMode.ALL_LEFT, EdgeMode.BOTH -> {
                        // ALL_LEFT and BOTH share background variant 1 and keep the current
                        // padding. The color is divided by ten as a float.
                        itemHolder.backgroundView.background = itemHolder.createBackground(
                            1,
                            color / 10.0f,
                            itemHolder.peltedorLayer.pollMiddleColor.color
                        )
                    }
                    EdgeMode.ALL_RIGHT -> {
                        // Only ALL_RIGHT insets the outer edges by the holder's padding before
                        // it uses variant 2.
                        itemHolder.leftView.setPadding(itemHolder.padding, 0, 0, 0)
                        itemHolder.rightView.setPadding(0, 0, itemHolder.padding, 0)
                        // As with variant 1, a color of 25 is passed as 2.5f.
                        itemHolder.backgroundView.background = itemHolder.createBackground(
                            2,
                            color / 10.0f,
                            itemHolder.peltedorLayer.pollMiddleColor.color
                        )
                    }
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator?) {
        // no op
    }

    override fun onAnimationEnd(animator: Animator?) {
        // no op
    }

    override fun onAnimationRepeat(animator: Animator?) {
        // no op
    }


}
