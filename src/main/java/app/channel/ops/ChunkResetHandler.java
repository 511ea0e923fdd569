/*
 * Before a channel's message chunk is reset, logs the channel URL and passes a one-element list
 * holding that URL to the connection manager's onMessages.
 */
package app.channel.ops;

import app.calendar2.AppUtilsKt;
import app.channel.BaseChannel;
import app.log.Logger2;
import java.util.Collection;

public final class ChunkResetHandler {
    public final ChannelManager dataSource;

    public ChunkResetHandler(ChannelManager channelManager) {
        this.dataSource = channelManager;
    }

    public final void onBeforeResetMessageChunk(BaseChannel baseChannel) {
        fp.a_2.u(baseChannel, "channel");
        Logger2.debug("onBeforeResetMessageChunk " + baseChannel.getUrl() + ".");
        this.dataSource.connectionManager.onMessages((Collection) AppUtilsKt.singletonListOf(baseChannel.getUrl()));
    }
}
