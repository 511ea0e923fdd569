/*
 * Stores arguments for two screen calls in one set of shared fields and, when invoked, sends them
 * to c_2.E for kind 0 or to c_2.c0 for any other kind. The fields changed, forcedFlags and
 * callback hold different types per kind, so invoke casts them back by kind. Each call gets
 * m0.s_2.o(extra or 1) and value unchanged.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable lambda that forwards its captured arguments to one of two screen composables.
 *
 * kind=0: four texts, a modifier, an id and a content callback.
 * kind=1: an id, two texts, a modifier, two optional ids and a click callback.
 */
class ContentSlotLambda private constructor(
    val kind: Int,
    val id: Int,
    val title: String,
    val subtitle: String,
    val modifier: Modifier,
    val changed: Any?,
    val forcedFlags: Any?,
    val callback: Function<*>,
    val extra: Int,
    val value: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 1: the two optional ids go into changed and forcedFlags and onClick into callback;
     * extra = 6 later reaches o as 7.
     */
    constructor(
        id: Int,
        title: String,
        subtitle: String,
        modifier: Modifier,
        first: Int?,
        second: Int?,
        onClick: Function0<*>,
        extra: Int,
        value: Int
    ) : this(1, id, title, subtitle, modifier, first, second, onClick, extra, value)

    /**
     * Kind 0: richCaption and caption fill changed and forcedFlags as Strings, content fills
     * callback, and id moves from sixth argument to second field.
     */
    constructor(
        title: String,
        subtitle: String,
        richCaption: String,
        caption: String,
        modifier: Modifier,
        id: Int,
        content: Function3<*, *, *>,
        extra: Int,
        value: Int
    ) : this(0, id, title, subtitle, modifier, richCaption, caption, content, extra, value)

    /**
     * The private constructor is reached only through the two public ones, so each branch's casts
     * match the types stored for that kind; only kind 0 is tested, and every other kind takes the
     * second branch.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> com.bumptech.glide.c_2.E(
                title,
                subtitle,
                this.changed as String,
                forcedFlags as String,
                modifier,
                id,
                callback as Function3<*, *, *>,
                composer,
                m0.s_2.o(extra or 1),
                value
            )
            else -> com.bumptech.glide.c_2.c0(
                id,
                title,
                subtitle,
                modifier,
                this.changed as Int?,
                forcedFlags as Int?,
                callback as Function0<*>,
                composer,
                m0.s_2.o(extra or 1),
                value
            )
        }
    }
}
