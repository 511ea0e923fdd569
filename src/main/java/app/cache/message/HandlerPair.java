/*
 * Immutable pairing of a FileMessageSender with a ChannelHandler, so the two can be passed around
 * as one value.
 */
package app.cache.message;

import app.channel.handler.ChannelHandler;

public final class HandlerPair {
    public final FileMessageSender sender;
    public final ChannelHandler listener;

    public HandlerPair(FileMessageSender sender, ChannelHandler listener) {
        super();
        this.sender = sender;
        this.listener = listener;
    }
}
