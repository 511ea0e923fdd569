/*
 * Holds small no-argument handlers bound to one writable state. invoke either reads the state as a
 * list or runs a mutation chosen by kind and returns Unit. The mutations set fixed values, toggle,
 * cycle an option, push a search filter to the profile view model, or open a named filter sheet.
 * The state's value must match the type each kind casts to, or the call throws.
 */
package app.ui.lambdas

import app.pipeline.SheetPosition
import kotlin.jvm.internal.Lambda
import options.ToggleableOption
import app.participants.ProfileSections
import app.state.WritableState
import sheetnav.SheetController
import sheets.ScanConfig
import states.setBooleanState

/**
 * Zero-argument handlers acting on a single state; [kind] selects the branch.
 */
class StateSetterFunction(
    val state: WritableState<Any?>,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Kind 0 is the only read: it returns the current value cast to List, so a non-list value
     * throws.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 ->  {
                
                return state.value as List<*>
                
            }
            else -> {
                runAction()
                return Unit
            }
        }
    }

    fun runAction() {
        when (kind) {
            1, 3, 5, 6, 14, 15, 19 ->  {
                
                state.value = false
                
            }
            2, 4, 18, 25, 27, 28 ->  {
                
                state.value = true
                
            }
            7, 8 ->  {
                
                state.setBooleanState(false)
                
            }
            9, 10, 20, 26 ->  {
                
                state.value = null
                
            }
            11, 13 ->  {
                
                // Flips the stored flag, so false becomes true and true becomes false; a null or
                // non-Boolean value throws instead.
                state.value = !(state.value as Boolean)
                
            }
            12 ->  {
                
                val text = state.value as String
                // Sends the text under a single informal_profile key, so a value of "abc" becomes
                // {informal_profile=abc}.
                ProfileSections.viewModel.updateSearch(mapOf("informal_profile" to text))
                
            }
            16, 17 ->  {
                
                state.value = (state.value as ToggleableOption).next()
                
            }
            // Kinds 21 to 24 differ only in the sheet name. A null state value opens nothing, and
            // a non-null value must also be a SheetController.
            21 ->  {
                
                (state.value as ScanConfig?)?.let { (it as SheetController).show("MEMBERS_FILTER_SHEET", SheetPosition.Expanded) }
                
            }
            22 ->  {
                
                (state.value as ScanConfig?)?.let { (it as SheetController).show("ACCREDITED_FILTER_SHEET", SheetPosition.Expanded) }
                
            }
            23 ->  {
                
                (state.value as ScanConfig?)?.let { (it as SheetController).show("SPEAKERS_FILTER_SHEET", SheetPosition.Expanded) }
                
            }
            24 ->  {
                
                (state.value as ScanConfig?)?.let { (it as SheetController).show("ORGANIZATION_FILTER_SHEET", SheetPosition.Expanded) }
                
            }
            else ->  {
                
                // Catches every kind not listed above and sets true. This includes 0 when
                // runAction is called directly.
                state.value = true
                
            }
        }
    }
}
