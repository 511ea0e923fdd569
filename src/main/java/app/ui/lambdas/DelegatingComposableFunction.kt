/*
 * Replays one of four composables with captured arguments when recomposition calls it with a
 * composer. kind chooses the target and fixes the type payload must have: selection manager, view,
 * participant, or a Boolean callback. The incoming changed value is ignored, and each branch
 * instead passes the captured flags with the lowest bit set through ChangedFlags.update.
 */
package app.ui.lambdas

import android.view.View
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.models_library.Participant
import handles.HandleComposables
import kotlin.jvm.internal.Lambda
import app.participants.ProfileSections
import runtime.ChangedFlags
import runtime.ComposeContext
import textselection.SelectionManager
import toggles.ToggleComposables

/**
 * Re-runs one of several composables; [kind] selects which.
 */
class DelegatingComposableFunction(
    val payload: Any?,
    val enabled: Boolean,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {

    /**
     * Fixes kind to 3, which falls into the else branch, so the toggle callback is stored as
     * payload for the toggle row.
     */
    constructor(enabled: Boolean, onToggle: (Boolean) -> Unit, flags: Int) : this(onToggle, enabled, flags, 3)

    override fun invoke(composer: ComposeContext, changed: Int) {
        // A payload whose type does not match its kind throws ClassCastException at the cast in
        // that branch.
        when (kind) {
            0 ->  {
                
                HandleComposables.selectionHandles(payload as SelectionManager, enabled, composer, ChangedFlags.update(flags or 1))
                
            }
            1 ->  {
                
                l3_2.z(payload as View, enabled, composer, ChangedFlags.update(flags or 1))
                
            }
            2 ->  {
                
                ProfileSections.participantCard(payload as Participant, enabled, composer, ChangedFlags.update(flags or 1))
                
            }
            else -> {
                ToggleComposables.toggleRow(enabled, payload as (Boolean) -> Unit, composer, ChangedFlags.update(flags or 1))
            }
        }
    }
}
