/*
 * Applies a semantics call chosen by kind to a receiver passed as Any?, returning Unit when it
 * acted and null otherwise; the companion holds shared instances for kinds 0 to 5.
 */
package app.events.screens

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsSetter(
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(semantics: Any?): Any? {
        // The companion's kinds 0, 3, 4 and 5 all take the null branch.
        when (kind) {
            // The cast throws ClassCastException for a non-receiver argument, and only kinds 1 and
            // 2 reach it.
            1 -> markForKindOne(semantics as SemanticsPropertyReceiver)
            2 -> markForKindTwo(semantics as SemanticsPropertyReceiver)
            else -> return null
        }
        return Unit
    }

    // Sets a Boolean semantics property to true
    private fun markForKindOne(semantics: SemanticsPropertyReceiver) {
        z1.s_2.a.a(semantics, true)
    }

    private fun markForKindTwo(semantics: SemanticsPropertyReceiver) {
        z1.s_2.a.a(semantics, true)
    }

    companion object {
        @JvmField
        val SEMANTICS_0 = SemanticsSetter(0)

        @JvmField
        val SEMANTICS_1 = SemanticsSetter(1)

        @JvmField
        val SEMANTICS_2 = SemanticsSetter(2)

        @JvmField
        val SEMANTICS_3 = SemanticsSetter(3)

        @JvmField
        val SEMANTICS_4 = SemanticsSetter(4)

        @JvmField
        val SEMANTICS_5 = SemanticsSetter(5)
    }

}
