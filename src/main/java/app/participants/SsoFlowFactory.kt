package app.participants

import app.flow.BlockStream
import app.functions.OneArgFunction

class SsoFlowFactory(private val viewModel: FollowedParticipantsViewModel) : OneArgFunction {

    /**
     * p1 is ignored; getSSOToken runs when invoke is called, not when the stream is collected.
     */
    override fun invoke(p1: Any?): Any =
        BlockStream(SourceCollector(
            viewModel.ssoRepository.getSSOToken(viewModel.helpCentreUrl)
        )::collect)
}
