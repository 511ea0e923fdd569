/*
 * Saves every state in the ItemStateHolder given as the second argument and returns null instead
 * of an empty map; the first argument is ignored.
 */
package app.ui.state

/** Сохраняет карту состояний хранилища; пустая карта даёт null. */
class NonEmptyMapSelector(
    instance: Int,
) : kotlin.jvm.internal.Lambda<Any?>(instance), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (p2 as ItemStateHolder).saveAll().takeIf { it.isNotEmpty() }

    companion object {
        @JvmField
        val INSTANCE: NonEmptyMapSelector = NonEmptyMapSelector(2)
    }
}
