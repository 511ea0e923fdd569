/*
 * Runs action only when enabled for kinds 0, 1 and others, or only when disabled for kind 2; kinds
 * 1 and 2 skip a null action.
 */
package app.screens

class ConditionalActionLambda(
    private val enabled: Boolean,
    private val action: (() -> Unit)?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> if (enabled) action!!.invoke()
            1 -> if (enabled && action != null) action.invoke()
            2 -> if (!enabled && action != null) action.invoke()
            else -> if (enabled) action!!.invoke()
        }
    }
}
