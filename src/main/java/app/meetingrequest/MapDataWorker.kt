/*
 * One callback class whose kind field, fixed by which constructor runs, decides how invoke reads
 * its argument. Both kinds then write writableState and call navController.
 */
package app.meetingrequest

import java.util.ArrayList
import kotlin.jvm.internal.Lambda

// Kind 0 stores a picked list and returns; any other kind clears the flag
// and, when the result is true, runs the second navigation action.
internal class MapDataWorker : Lambda<Unit>, (Any?) -> Unit {
    private val kind: Int
    private val navController: c7.f0_2
    private val writableState: m0.g1_2<Any?>

    /**
     * The argument order picks the kind: passing navController first gives kind 1, and passing
     * writableState first gives kind 0.
     */
    constructor(navController: c7.f0_2, writableState: m0.g1_2<Any?>) : super(1) {
        kind = 1
        this.navController = navController
        this.writableState = writableState
    }

    constructor(writableState: m0.g1_2<Any?>, navController: c7.f0_2) : super(1) {
        kind = 0
        this.writableState = writableState
        this.navController = navController
    }

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                // The cast throws unless the argument is an ArrayList.
                val list = p0 as ArrayList<*>
                // The call fails with UninitializedPropertyAccessException if the shared view
                // model has not been set yet.
                val viewModel =
                        MeetingRequestComponents.createMeetingRequestViewModel
                                ?: throw UninitializedPropertyAccessException(
                                        "lateinit property createMeetingRequestViewModel has not been initialized"
                                )
                viewModel.selectedItems = list
                writableState.value = list
                navController.q()
            }
            else -> {
                val param = p0 as Boolean
                // The flag is cleared before the check, so it ends up false whether the result is
                // true or false.
                writableState.value = false
                if (param) {
                    navController.p()
                }
            }
        }
    }
}
