/*
 * Does nothing when invoked, for places that require a callback.
 */
package productsheet

internal object NoOpProvider : () -> Unit {
    override operator fun invoke() {
    }
}
