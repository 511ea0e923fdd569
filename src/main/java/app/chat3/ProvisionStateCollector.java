/*
 * Reacts to the state of a user provisioning flow for a fixed list of user IDs. In mode 0, success
 * creates a distinct, unnamed group channel with those users and reports progress through
 * channelResultFlow. In other modes, success invites the users into the current channel. The
 * results of creation and invitation arrive later through the callbacks passed here, not through
 * this collector.
 */
package app.chat3;

import app.api.ErrorState;
import app.api.IdleState;
import app.api.LoadingState;
import app.api.SuccessState;
import app.api.UiState;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.params.GroupChannelCreateParams;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;
import com.galnotro.chat_library.ui.WEFGroupChannel;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ProvisionStateCollector
		implements FlowCollector {
	public final int mode;
	public final ChatViewModel viewModel;
	public final List userIds;

	public ProvisionStateCollector(ChatViewModel viewModel, List userIds, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.userIds = userIds;
	}

	public final Unit handleState(UiState state) {
		Unit unit;
		unit = Unit.INSTANCE;
		int mode = this.mode;
		List userIds = this.userIds;
		ChatViewModel viewModel = this.viewModel;

		switch (mode) {
			case 0:
				if (state instanceof SuccessState) {
					viewModel.getClass();
					GroupChannelCreateParams params = new GroupChannelCreateParams();
					params.setUserIds(userIds);
					// A distinct channel makes Sendbird return the existing channel with the same
					// members instead of creating another.
					params.setDistinct(true);
					params.setName("");
					LoadingState loadingState = LoadingState.INSTANCE;
					// Loading is published before the create call, and ChannelActionCallback in
					// mode 0 later replaces it with success or error.
					viewModel.channelResultFlow.setValue(loadingState);
					GroupChannel.createChannel(params, new ChannelActionCallback(0, viewModel));
				} else if (state instanceof ErrorState) {
					Timber.e("Error provisioning " + ((ErrorState) state).exception + ":" + ((ErrorState) state).message);
					// Every non-success state is forwarded to channelResultFlow unchanged; only
					// errors are also logged.
					viewModel.channelResultFlow.setValue(state);
				} else if (state instanceof IdleState) {
					viewModel.channelResultFlow.setValue(state);
				} else if (state instanceof LoadingState) {
					viewModel.channelResultFlow.setValue(state);
				}
				return unit;

			default:
				if (state instanceof SuccessState) {
					// With no current channel, or one that wraps no group channel, success does
					// nothing.
					WEFGroupChannel channel = (WEFGroupChannel) viewModel.currentChannel.getValue();
					if (channel != null) {
						GroupChannel groupChannel = channel.getGroupChannel();
						if (groupChannel != null) {
							InviteCallback inviteCallback = new InviteCallback(0, viewModel);

							Intrinsics.checkNotNullParameter(userIds, "userIds");
							// The invite receives a copy of the IDs made by toList, and
							// InviteCallback in mode 0 receives the outcome.
							groupChannel.invite(CollectionsKt.toList((Iterable) userIds), inviteCallback);
						}
					}
				} else if (state instanceof ErrorState) {
					// In these modes non-success states are only logged, and channelResultFlow is
					// not touched.
					Timber.e("Error provisioning " + ((ErrorState) state).exception + ":" + ((ErrorState) state).message);
				} else if (state instanceof IdleState) {
					Timber.d("Idle");
				} else if (state instanceof LoadingState) {
					Timber.d("Loading");
				}
				return unit;
		}
	}

	@Override
	public final Object emit(Object state, Continuation continuation) {
		// Handling is synchronous, so Unit is returned directly and the continuation is not
		// needed.
		int mode = this.mode;

		switch (mode) {
			default:
				return handleState((UiState) state);
		}
	}
}
