/*
 * Callback run with the room picked while accepting a bilateral meeting request. It clears the
 * loading flag, asks the view model to accept the request with that room's id, and sends a
 * SendRequest/Accept analytics event tagged with the agenda item's type. It then reopens the sheet
 * when a pending value is set.
 */
package app.repository

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import app.actions.Actions
import app.sheet.EditAction
import com.galnotro.forumevents.Mixpanel
import com.galnotro.forumevents.data.models.getMixpanelType
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.BilateralRoom
import com.galnotro.models_library.MixpanelAction
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelProperty

class AcceptBilateralRoomHandler(
  private val requestId: String,
  private val agendaItem: AgendaItem,
  private val loadingState: MutableState<Boolean>,
  private val pendingUrlState: MutableState<String?>,
  private val actions: Actions
) : (BilateralRoom) -> Unit {

  override fun invoke(it: BilateralRoom) {
    loadingState.value = false
    getViewModel().accept(requestId, "accept", it.id)
    Mixpanel.createEventBuilder(MixpanelEvent.SendRequest)
      .addAction(MixpanelAction.Accept)
      .addProperties(MixpanelProperty(MixpanelProperty.Key.Type, agendaItem.getMixpanelType())).send()
    // Skipped when the pending value is null; the cast throws if actions is not an EditAction.
    pendingUrlState.value?.let { (actions as EditAction).show(it, ModalBottomSheetValue.Hidden) }
  }
}
