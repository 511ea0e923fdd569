/*
 * Stores nine values in shared, loosely typed slots, and each of its two constructors fixes a
 * variant. On each call, the typed invoke casts the slots back and passes them to
 * com.bumptech.glide.c_2.O for variant 0 or to l3_2.p for variant 1. The generic two-argument
 * invoke unboxes the Int argument, delegates and returns uo.p_2.a.
 */
package app.compose2

import com.google.android.gms.internal.measurement.l3_2
import components.AvatarSize
import components.ContactSelection

class DelegatingLambda : kotlin.jvm.internal.o_2, gp.e_2 {
    /**
     * Only the constructors set this: 1 for the icon, avatar and contact form, and 0 for the
     * modifier form. It selects both the casts and the target in invoke.
     */
    val variant: Int
    /**
     * The slots change meaning by variant: leading holds an Int icon resource or a z0.r_2, third
     * and fourth hold AvatarSize and ContactSelection or two Strings, and content and trailing
     * hold gp.e_2 and gp.a_2 or two gp.f_2.
     */
    val title: String?
    val leading: Any?
    val subtitle: String?
    val third: Any?
    val fourth: Any?
    val content: uo.c_2?
    val trailing: uo.c_2?
    val flags: Int
    val defaults: Int

    constructor(
        title: String?,
        iconRes: Int?,
        description: String?,
        size: AvatarSize?,
        selection: ContactSelection?,
        onToggle: gp.e_2?,
        onRemove: gp.a_2?,
        flags: Int,
        defaults: Int
    ) : super(2) {
        variant = 1
        this.title = title
        leading = iconRes
        subtitle = description
        third = size
        fourth = selection
        content = onToggle
        trailing = onRemove
        this.flags = flags
        this.defaults = defaults
    }

    constructor(
        modifier: z0.r_2?,
        title: String?,
        subtitle: String?,
        icon: String?,
        tint: String?,
        leadingContent: gp.f_2?,
        trailingContent: gp.f_2?,
        flags: Int,
        defaults: Int
    ) : super(2) {
        variant = 0
        leading = modifier
        this.title = title
        this.subtitle = subtitle
        third = icon
        fourth = tint
        content = leadingContent
        trailing = trailingContent
        this.flags = flags
        this.defaults = defaults
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = uo.p_2.a
        return when (variant) {
            0 -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
            else -> {
                invoke(p1 as m0.m_2?, (p2 as Number).toInt())
                unit
            }
        }
    }

    /**
     * Each cast has to match what the chosen constructor stored, because a mismatched slot throws
     * ClassCastException. For both targets, flags is passed with bit 0 set.
     */
    fun invoke(p1: m0.m_2?, p2: Int) {
        when (variant) {
            0 -> com.bumptech.glide.c_2.O(
                leading as z0.r_2?,
                title,
                subtitle,
                third as String?,
                fourth as String?,
                content as gp.f_2?,
                trailing as gp.f_2?,
                p1,
                m0.s_2.o(flags or 1),
                defaults
            )
            else -> l3_2.p(
                title,
                leading as Int?,
                subtitle,
                third as AvatarSize?,
                fourth as ContactSelection?,
                content as gp.e_2?,
                trailing as gp.a_2?,
                p1,
                m0.s_2.o(flags or 1),
                defaults
            )
        }
    }
}
