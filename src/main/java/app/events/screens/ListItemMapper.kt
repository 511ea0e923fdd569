/*
 * Returns transform applied to the list element at index; out-of-range indexes throw
 * IndexOutOfBoundsException.
 */
package app.events.screens

class ListItemMapper(
    private val kind: Int,
    private val list: List<Any?>,
    private val transform: (Any?) -> Any?,
    ) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return transform.invoke(list[index])
    }
}
