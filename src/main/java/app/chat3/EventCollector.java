/*
 * Collects UiState emissions and, for success states only, writes the payload into a view-model
 * state flow chosen by mode. Mode 0 upserts an agenda item by id, and mode 1 marks the user as
 * part of the event. Modes 2 and 3 replace the participant list with a mutable copy. Any other
 * value republishes the state as the recipient search result. Non-success states are ignored in
 * every mode.
 */
package app.chat3;

import app.api.SuccessState;
import app.api.UiState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.galnotro.models_library.AgendaItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class EventCollector
		implements FlowCollector {
	public final int mode;
	public final ChatViewModel viewModel;

	public EventCollector(ChatViewModel viewModel, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
	}

	public final Unit handleEvent(UiState event) {
		Unit unit;
		unit = Unit.INSTANCE;
		int mode = this.mode;
		ChatViewModel viewModel = this.viewModel;

		switch (mode) {
			case 0:
				if (event instanceof SuccessState) {
					Collection collection = new ArrayList();
					Iterable iterable = (Iterable) viewModel.agendaItems.getValue();

					// keep every item except the one being replaced
					Collection result = new ArrayList();
					Iterator item = iterable.iterator();
					while (item.hasNext()) {
						Object any = item.next();
						AgendaItem agendaItem = (AgendaItem) any;
						// Items whose id equals the incoming one are removed and the new item is
						// appended last: [a,b] plus a new b gives [a,b'], and plus c gives
						// [a,b,c].
						if (!Intrinsics.areEqual(agendaItem.getId(), ((AgendaItem) ((SuccessState) event).data).getId())) {
							result.add(any);
						}
					}
					collection.addAll((Collection) result);

					// The payload is cast to AgendaItem only for the id check, then added as it
					// is.
					collection.add(((SuccessState) event).data);
					viewModel.agendaItems.setValue((List) collection);
				}
				return unit;

			case 1:
				if (event instanceof SuccessState) {
					viewModel.isPartOfEvent.setValue(true);
				}
				return unit;

			case 2:
				if (event instanceof SuccessState) {
					// toMutableList builds a new list, so later changes to the emitted collection
					// do not reach participantsFlow.
					viewModel.participantsFlow.setValue(CollectionsKt.toMutableList((Collection) ((SuccessState) event).data));
				}
				return unit;

			case 3:
				if (event instanceof SuccessState) {
					List participants = CollectionsKt.toMutableList((Collection) ((SuccessState) event).data);
					MutableStateFlow participantsFlow = viewModel.participantsFlow;
					participantsFlow.setValue(participants);
				}
				return unit;

			default:
				if (event instanceof SuccessState) {
					// Here the whole SuccessState is stored, not just its data as in the other
					// modes.
					viewModel.recipientSearchFlow.setValue(event);
				}
				return unit;
		}
	}

	@Override
	public final Object emit(Object state, Continuation continuation) {
		int mode = this.mode;
		switch (mode) {
			default:
				// Handling never suspends, so the result is returned directly and the continuation
				// is not needed.
				return handleEvent((UiState) state);
		}
	}
}
