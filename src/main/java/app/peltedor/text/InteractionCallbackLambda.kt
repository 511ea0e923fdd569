/*
 * Zero-argument callback over a MapController: selector 0 runs the controller's start hook and
 * then notifyStarted, and any other selector runs the end hook and then notifyEnded.
 */
package app.peltedor.text

import kotlin.jvm.internal.Lambda

class InteractionCallbackLambda(val t: MapController, val arg1: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when(arg1){

0 -> { this.t.onUserInteractionStarted.invoke(); MapController.notifyStarted(this.t) }

else -> { this.t.onUserInteractionEnded.invoke(); MapController.notifyEnded(this.t) }
}
        return Unit
    }
}
