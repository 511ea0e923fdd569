/*
 * Creates new Compose state on each call: kind 0 gives int state starting at 0, and any other kind
 * gives string state.
 */
package search

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class StateFactoryLambda(
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableIntStateOf(0)
            else -> mutableStateOf("")
        }
    }
}

/**
 * Only FACTORY_0 makes int state; FACTORY_1 through FACTORY_4 all make string state.
 */
val FACTORY_0 = StateFactoryLambda(0)
val FACTORY_1 = StateFactoryLambda(1)
val FACTORY_2 = StateFactoryLambda(2)
val FACTORY_3 = StateFactoryLambda(3)
val FACTORY_4 = StateFactoryLambda(4)
