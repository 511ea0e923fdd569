/*
 * No-argument callback that passes the captured member to callback for kind 0, and member.id for
 * any other kind.
 */
package app.meetingrequest

import com.galnotro.models_library.Member

class MemberCallback(
    private val callback: (Any?) -> Unit,
    private val member: Member,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(member)
            else -> callback(member.id)
        }
    }
}
