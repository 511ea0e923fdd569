/*
 * Translates a channel sort order into the column name used for ordering, and holds a three-day
 * age limit.
 */
package app.channel.ops;

import checks.ParamChecks;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import query.ChannelSortOrder;

public abstract class ChannelOrderUtils {
    /**
     * Three days is 259,200,000 milliseconds.
     */
    public static final long VALUE_MAX_AGE = TimeUnit.DAYS.toMillis(3);

    /**
     * LATEST_LAST_MESSAGE and METADATA_VALUE_ALPHABETICAL both sort on last_message_ts; any other
     * unlisted constant throws NoWhenBranchMatchedException.
     */
    public static final String getValue(ChannelSortOrder channelSortOrder) {
        ParamChecks.requireParam(channelSortOrder, "order");
        switch (channelSortOrder) {
            case LATEST_LAST_MESSAGE:
            case METADATA_VALUE_ALPHABETICAL:
                return "last_message_ts";
            case CHRONOLOGICAL:
                return "created_at";
            case CHANNEL_NAME_ALPHABETICAL:
                return "channel_name";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
