/*
 * Builds one of several objects for a StoryConditionManager, chosen by an index fixed at
 * construction. Indexes 0 to 6 build event channels, a cache, a command result or a request
 * handler from the owner's context and state. Index 4 and any index outside 0..6 send a
 * ClientAutomatedShoppableUpdate and return Unit.
 */
package app.factories

import app.network2.RequestHandler
import app.player.PlayerStateChannel
import app.prefs.ContextEventChannel
import app.prefs.PlayerEventChannel
import app.peltedor.cache.CacheFactory

public class ServiceFactory(
        private val owner: StoryConditionManager,
        private val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when(index) {
        0 -> ContextEventChannel(owner.context)
        1 -> PlayerStateChannel(owner.context)
        // stateHolder.value is read when invoke runs, not when the factory is constructed.
        2 -> CacheFactory.create(owner.stateHolder.value)
        3 -> CommandResult(owner.context, owner.extra)
        4 -> {
            owner.sendUpdate(UpdateType.ClientAutomatedShoppableUpdate, null, null)
            Unit
        }

        5 -> PlayerEventChannel(owner.context)
        6 -> {
            val result = RequestHandler(owner.context, owner.stateHolder.value)
            result.successListener = BeaconScanner(owner, 0)
            result.errorListener = BeaconScanner(owner, 1)
            result
        }
        else -> {
            owner.sendUpdate(UpdateType.ClientAutomatedShoppableUpdate, null, null)
            Unit
        }
    }
}
