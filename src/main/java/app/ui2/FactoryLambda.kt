/*
 * Returns null for kind 0 and DefaultValue for kind 1, and builds a new ContactSelection on each
 * call for any other kind; the companion keeps one shared instance per kind.
 */
package app.ui2

class FactoryLambda(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> null
        1 -> DefaultValue
        else -> ContactSelection()
    }

    companion object {
        @JvmField
        val nullProvider = FactoryLambda(0)

        @JvmField
        val unitProvider = FactoryLambda(1)

        @JvmField
        val newInstanceProvider = FactoryLambda(2)
    }
}
