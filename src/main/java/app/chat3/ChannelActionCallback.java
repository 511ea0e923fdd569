/*
 * Takes the result of a group-channel call and sends it one of two ways, chosen by mode: either
 * into view-model state or straight into UI actions, a toast or a navigation. The target is cast
 * to match the mode, so a caller must pair mode 0 with a ChatViewModel and any other mode with a
 * NavHostController.
 */
package app.chat3;

import android.widget.Toast;
import app.api.ErrorState;
import app.api.SuccessState;
import androidx.navigation.NavHostController;
import com.sendbird.android.channel.GroupChannel;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.handler.GroupChannelCallbackHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;

/**
 * In mode 0 the target is a ChatViewModel and the outcome goes into channelResultFlow. In any other
 * mode the target is a navigation scope.
 */
public final class ChannelActionCallback
		implements GroupChannelCallbackHandler {
	/**
	 * Only 0 is told apart; every other value, negative or positive, takes the navigation branch.
	 */
	public final int mode;
	public final Object target;

	public ChannelActionCallback(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onResult(GroupChannel groupChannel, SendbirdException e) {
		int mode = this.mode;
		Object target = this.target;

		switch (mode) {
			case 0:
				// The cast throws ClassCastException if mode 0 is built with any target other than
				// a ChatViewModel.
				ChatViewModel viewModel = (ChatViewModel) target;
				Intrinsics.checkNotNullParameter(viewModel, "this$0");
				MutableStateFlow channelResultFlow = viewModel.channelResultFlow;
				// An error takes priority over a channel: if both arrive, the error state is
				// published and the channel URL is ignored.
				if (e != null) {
					channelResultFlow.setValue(new ErrorState(new Throwable("An unexpected error occurred")));
					return;
				} else if (groupChannel != null) {
					String url = groupChannel.getUrl();
					SuccessState sState = new SuccessState(url);
					channelResultFlow.setValue(sState);
					return;
				}

				// Reached only when both the error and the channel are null.
				channelResultFlow.setValue(new ErrorState(new Throwable("Channel creation failed")));
				return;

			default:
				NavHostController navController = (NavHostController) target;
				Intrinsics.checkNotNullParameter(navController, "$navController");
				if (e != null) {
					App app = App.Companion.getInstance();
					// A null channel with no error neither shows a toast nor navigates.
					Toast.makeText(app,
							app.getResources().getString(R.string.failed_to_create_channel), Toast.LENGTH_SHORT).show();
				} else if (groupChannel != null) {
					// The route is the literal prefix "chat/" followed by the channel URL, so a
					// channel with URL u1 navigates to "chat/u1".
					navController.navigate("chat/" + groupChannel.getUrl());
				}
				return;
		}
	}
}
