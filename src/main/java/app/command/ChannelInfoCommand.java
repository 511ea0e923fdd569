/*
 * Receives a login-type command and hands its parsed JSON, with the app context, to a ChannelCache
 * that callers read through the channelCache field.
 */
package app.command;

import app.cache.ChannelCache;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;

public final class ChannelInfoCommand extends LoginBaseCommand {
    public final ChannelCache channelCache;

    public ChannelInfoCommand(AppContext context, String json) {
        super(json);
        Intrinsics.checkNotNullParameter(context, "context");
        this.channelCache = new ChannelCache(context, this.json);
    }
}
