/*
 * Sends the captured member's id to the masquerade view model's refresh flow and returns Unit.
 */
package app.participants

import com.galnotro.models_library.Member

class MemberDeleteAction(private val member: Member) : () -> Any {

    override fun invoke(): Any {
        MasqueradeScreen.viewModel.refreshFlow.request(member.id)
        return Unit
    }
}
