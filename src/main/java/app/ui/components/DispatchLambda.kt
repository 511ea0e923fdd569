/*
 * Puts one of two calls behind a single invocable object. Mode 0 replays c_2.m with a content
 * function, and mode 1 replays CommonUtils.drawInfoRow with a text. The public constructor that
 * builds the object fixes the mode, and invoke uses it to pick the target and the type that
 * content is cast back to.
 */
package app.ui.components

import kotlin.jvm.internal.Lambda

/**
 * The constructor is private so that mode and the runtime type of content always match; both casts
 * in invoke depend on that pairing.
 */
class DispatchLambda private constructor(
    val mode: Int,
    val icon: String,
    val value: Int,
    val color: Long,
    val modifier: z0.r_2,
    val content: Any,
    val changedFlags: Int,
    val defaultFlags: Int,
): Lambda<Unit>(2), Function2<m0.m_2, Int, Unit>
{
    constructor(
        modifier: z0.r_2,
        value: Int,
        icon: String,
        content: Function2<m0.m_2, Int, Unit>,
        color: Long,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        mode = 0,
        icon = icon,
        value = value,
        color = color,
        modifier = modifier,
        content = content,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    /**
     * Kotlin tells this constructor apart from the other by its parameter types, since here icon
     * comes first and modifier fourth. The text is stored in content.
     */
    constructor(
        icon: String,
        value: Int,
        color: Long,
        modifier: z0.r_2,
        text: String,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        mode = 1,
        icon = icon,
        value = value,
        color = color,
        modifier = modifier,
        content = text,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    override fun invoke(composer: m0.m_2, changed: Int) {
        // Only 0 and 1 can be built, but any mode other than 0 would take the text path.
        when (this.mode) {
            0 -> {
                com.bumptech.glide.c_2.m(
                    this.modifier,
                    this.value,
                    this.icon,
                    this.content as Function2<m0.m_2, Int, Unit>,
                    this.color,
                    composer,
                    m0.s_2.o(this.changedFlags or 1),
                    this.defaultFlags
                )
            }
            else -> {
                app.async.CommonUtils.drawInfoRow(
                    this.icon,
                    this.value,
                    this.color,
                    this.modifier,
                    this.content as String,
                    composer,
                    m0.s_2.o(this.changedFlags or 1),
                    this.defaultFlags
                )
            }
        }
    }



}
