package app.peltedor.text

/**
 * Calls update() on each list element; any element that is not an UpdatableItem, including null,
 * makes the cast throw.
 */
internal object ViewListNotifier : (List<*>) -> Any {

    override fun invoke(viewList: List<*>): Any {
        viewList.forEach {
            it as UpdatableItem
            it.update()
        }
        return Unit
    }
}
