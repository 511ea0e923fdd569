/*
 * Packs several navigation and chat callbacks into one function type, chosen by an integer kind.
 * The companion holds shared instances for kinds 0 and 2 through 8. Invoking casts the argument to
 * the type its kind expects, so a mismatched argument throws ClassCastException. Kind 7 uses the
 * kind-6 instance to set up popUpTo.
 */
package app.compose.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.chat2.MeetingNotifier
import kotlinx.coroutines.flow.flow

class NavGraphAction(private val kind: Int) : (Any?) -> Any? {

    fun configureNavArgument(builder: NavArgumentBuilder) {
        // Kinds 3, 4 and 5 all set this same CustomNavType(false), whatever their field names say.
        builder.type = CustomNavType(false)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                MeetingNotifier.sendMeetingInvitation(p1 as String)
            }
            // These kinds take a Nothing argument and can never complete.
            1, 2 -> {
                p1 as Nothing
            }
            3, 4, 5 -> {
                configureNavArgument(p1 as NavArgumentBuilder)
            }
            6 -> {
                (p1 as PopUpToBuilder).inclusive = true
            }
            7 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops up to destination id 0, made inclusive by the kind-6 action, and keeps a
                // single copy on top of the stack.
                builder.popUpTo(0) { ROUTE_STATE_ACTION.invoke(this) }
                builder.launchSingleTop = true
            }
            else -> {
                // Every kind not matched above takes a pair of strings and returns a cold flow
                // built from it. Every other kind returns Unit.
                val (first, second) = p1 as Pair<String, String>
                return flow(FetchBusinessCardNotesCoroutine(first, second))
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val ROUTE_ID_ACTION = NavGraphAction(0)

        @JvmField
        val UNREACHABLE_ACTION = NavGraphAction(2)

        @JvmField
        val NON_NULL_ARG_ACTION = NavGraphAction(3)

        @JvmField
        val NULLABLE_ARG_ACTION = NavGraphAction(4)

        @JvmField
        val BOOLEAN_ARG_ACTION = NavGraphAction(5)

        @JvmField
        val ROUTE_STATE_ACTION = NavGraphAction(6)

        @JvmField
        val NAVIGATE_ACTION = NavGraphAction(7)

        @JvmField
        val PARTICIPANT_LIST_ACTION = NavGraphAction(8)
    }
}
