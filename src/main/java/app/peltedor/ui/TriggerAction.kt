/*
 * Calls trigger on the PresenterState and returns Unit; every id does the same.
 */
package app.peltedor.ui

class TriggerAction(private val storyGroupView: PresenterState, private val id: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (id) {
        0 -> { storyGroupView.trigger(); Unit }
        1 -> { storyGroupView.trigger(); Unit }
        else -> { storyGroupView.trigger(); Unit }
    }
}
