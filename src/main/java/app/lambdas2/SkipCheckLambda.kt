/*
 * Skips the rest of a group when changed masked with 0xb equals 2 and the composer allows
 * skipping; returns Unit.
 */
package app.lambdas2

import app.runtime.GroupComposer
import app.runtime.GroupComposerImpl

object SkipCheckLambda : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val groupComposer = composer as GroupComposer
        // E.g. changed 6 passes (6 and 11 is 2); changed 3 does not.
        if (((changed as Number).toInt() and 0xb) == 2) {
            val impl = groupComposer as GroupComposerImpl
            if (impl.canSkip()) {
                impl.skipToGroupEnd()
            }
        }
        return Unit
    }
}
