/*
 * Click action that sends its stored ElreNoRequest to the view model through dateFlow.request.
 */
package app.elreno

import com.galnotro.models_library.ElreNoRequest

internal class SaveEntryAction(private val request: ElreNoRequest) : () -> Unit {
    override fun invoke() {
        elreNoViewModel.dateFlow.request(request)
    }
}
