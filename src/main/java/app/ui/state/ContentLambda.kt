/*
 * Re-enters composition with a stored three-argument content lambda. Mode 0 forwards it to
 * saveableStateProvider with the lowest flag bit forced. Any other mode calls it directly, passing
 * the stored flags first, the composer second and 0 as the changed value, unless the incoming
 * changed bits allow a skip.
 */
package app.ui.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import lazycore.LazyLayoutSupport

/**
 * Composable-лямбда с содержимым `args`:
 *  - mode 0: повторный вызов `LazyLayoutSupport.saveableStateProvider` с этим содержимым;
 *  - иначе: вызов содержимого с `flags`, если группу нельзя пропустить.
 */
class ContentLambda(
    @JvmField val flags: Int,
    @JvmField val mode: Int,
    @JvmField val args: (Any?, Any?, Any?) -> Any?,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    fun invoke(composer: Composer, changed: Int) {
        val f = flags
        when (mode) {
            0 -> LazyLayoutSupport.saveableStateProvider(args, composer, updateChangedFlags(f or 1))
            else -> {
                // Example: changed 2 while the composer is skipping skips the group, while changed
                // 3 has bit 0 set and calls the content.
                if ((changed and 0xb) != 2 ||
                    !composer.skipping
                ) {
                    args.invoke(f, composer, 0)
                    return
                }
                composer.skipToGroupEnd()
                return
            }
        }
    }
}
