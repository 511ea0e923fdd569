/*
 * Holds eleven argument values in a two-argument function object and forwards them, when called,
 * to one of two targets picked by variant: 0 goes to JsonUtils.inputSection, any other value to
 * com.bumptech.glide.c_2.M. The generic invoke casts its second argument to Number, calls the
 * typed invoke and returns uo.p_2.a.
 */
package app.compose2

import java.io.Serializable
import java.util.Arrays
import net.JsonUtils

class ArgsLambda(
    val title: String,
    val subtitle: String,
    val hint: String,
    val caption: String,
    val state: Any?,
    val enabled: Boolean,
    val options: Serializable?,
    val content: uo.c_2?,
    val flags: Int,
    val extraFlags: Int,
    val variant: Int
) : kotlin.jvm.internal.o_2(2), gp.e_2 {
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

    fun invoke(p1: m0.m_2?, p2: Int) {
        when (variant) {
            0 -> {
                // Variant 0 needs options to be an Array of gp.f_2, and the call receives a copy
                // of it rather than the stored array.
                val slots = options as Array<gp.f_2>
                // The flags word goes out with its lowest bit forced on, so 6 becomes 7 and 7
                // stays 7.
                JsonUtils.inputSection(
                    title, subtitle, hint, caption, state as m0.g1_2?,
                    enabled, Arrays.copyOf(slots, slots.size),
                    content as gp.a_2?, p1, m0.s_2.o(flags or 1), extraFlags
                )
            }
            else -> com.bumptech.glide.c_2.M(
                title, subtitle, hint, caption, state as z0.r_2?,
                enabled, options as Boolean?, content as gp.c_2?, p1,
                m0.s_2.o(flags or 1), extraFlags
            )
        }
    }
}
