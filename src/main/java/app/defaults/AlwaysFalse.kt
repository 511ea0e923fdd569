/*
 * Supplies a shared function value that returns false on every call.
 */
package app.defaults

internal object AlwaysFalse : () -> Boolean {
    override operator fun invoke(): Boolean = false
}
