package app.participants

import app.functions.Action
import com.galnotro.models_library.Member

class MemberDeleteAction(private val member: Member) : Action {

    override fun invoke(): Any {
        // This uses the screen's shared viewModel, not one passed in.
        MasqueradeScreen.viewModel.refreshFlow.offer(member.id)
        return Unit
    }
}
