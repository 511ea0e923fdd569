/*
 * Ignores its argument and always returns null.
 */
package app.organization

class NoOpCallback : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = null
}
