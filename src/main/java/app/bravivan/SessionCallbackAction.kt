/*
 * Runs a callback for one session: kinds 0 to 4 pass the Session itself, and any other kind passes
 * only its id.
 */
package app.bravivan

import com.galnotro.models_library.Session

class SessionCallbackAction(
    private val callback: (Any?) -> Unit,
    private val session: Session,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 2, 3, 4 -> callback(session)
            else -> callback(session.id)
        }
    }
}
