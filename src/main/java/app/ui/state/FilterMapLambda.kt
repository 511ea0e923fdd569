package app.ui.state

import saveable.SaveRegistry

/**
 * mode 0 — можно ли сохранить значение (без реестра — всегда можно);
 * иначе — хранилище состояний из восстановленной карты.
 */
class FilterMapLambda(
    @JvmField val filter: SaveRegistry?,
    @JvmField val mode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> filter?.canBeSaved(p1) ?: true
            else -> {
                // The restored value must be a Map or the cast throws. filter may be null and is
                // passed on as is.
                ItemStateHolder(filter, p1 as Map<*, *>)
            }
        }
}
