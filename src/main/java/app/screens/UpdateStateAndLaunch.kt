/*
 * Handles an index change: stores the new index in the state, then launches a job in the scope
 * that receives onRetry.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.actions.EditAction
import app.ui.businesscards.CardIndexChangedJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class UpdateStateAndLaunch(
    private val state: MutableState<Int>,
    private val scope: CoroutineScope,
    private val onRetry: EditAction,
    private val variant: Int,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // Variant 0 launches IndexChangedJob and any other value CardIndexChangedJob; in both
        // branches the state is written before the launch.
        when (variant) {
            0 -> {
                state.value = value
                scope.launch(block = IndexChangedJob(onRetry, null))
            }
            else -> {
                state.value = value
                scope.launch(block = CardIndexChangedJob(onRetry, null))
            }
        }
    }
}
