package app.channel;

import app.broadcast.ChannelManager;
import app.calendar2.TaskRunner;
import app.callback.ChannelCallback;
import app.callback.ResponseCallback;
import app.init.ErrorNotifier;
import app.result.UnitValue;
import com.sendbird.android.exception.SendbirdException;

import java.util.concurrent.Callable;

public final class ChannelLoadTask implements Callable {
    public final int i;
    public final ChannelManager channelManager;
    public final ChannelType channelType;
    public final String channelKey;
    public final boolean includeHidden;
    public final Object callback;

    public ChannelLoadTask(ChannelManager channelManager, ChannelType channelType, String channelKey, boolean includeHidden, Object callback, int i) {
        this.i = i;
        this.channelManager = channelManager;
        this.channelType = channelType;
        this.channelKey = channelKey;
        this.includeHidden = includeHidden;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        switch (this.i) {
            case 0:
                execute();
                return UnitValue.INSTANCE;
            default:
                execute();
                return UnitValue.INSTANCE;
        }
    }

    public final void execute() {
        switch (this.i) {
            case 0: {
                BaseChannel channel;
                try {
                    channel = this.channelManager.getChannel(this.channelType, false, this.channelKey, this.includeHidden);
                } catch (SendbirdException e) {
                    TaskRunner.dispatch(new ErrorBroadcastLambda(null, e, 1), (ChannelCallback) this.callback);
                    return;
                }
                GroupChannel groupChannel = (GroupChannel) channel;
                TaskRunner.dispatch(new ErrorBroadcastLambda(groupChannel, null, 1), (ChannelCallback) this.callback);
                return;
            }
            default: {
                BaseChannel channel;
                try {
                    channel = this.channelManager.getChannel(this.channelType, false, this.channelKey, this.includeHidden);
                } catch (SendbirdException e) {
                    TaskRunner.dispatch(new ErrorNotifier(e, 2), (ResponseCallback) this.callback);
                    return;
                }
                // the cast checks that the loaded channel is an open channel
                OpenChannel openChannel = (OpenChannel) channel;
                TaskRunner.dispatch(new ErrorNotifier(null, 2), (ResponseCallback) this.callback);
                return;
            }
        }
    }
}
