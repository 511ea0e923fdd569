/*
 * Passes duration to onDuration; id 0 requires both non-null, while other ids skip a null
 * onDuration and allow a null duration.
 */
package app.meetingrequest

internal class DurationCallback(
    private val id: Int,
    private val duration: String?,
    private val onDuration: ((String?) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> onDuration!!.invoke(duration!!)
            else -> onDuration?.invoke(duration)
        }
    }
}
