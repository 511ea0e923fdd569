/*
 * Describes a GET request for a channel's poll changelog. The constructor picks the open-channel
 * or group-channel endpoint and formats the channel URL into it. getParams then chooses the query
 * parameters from changeSource: a token, a change timestamp or neither, always followed by a fixed
 * limit of 100.
 */
package app.requests;

import api.GetRequest;
import collections.Unspecified;
import com.google.android.gms.internal.measurement.l3_2;
import app.http2.GroupChannelEndpoint;
import app.chat.QueryType;
import app.kotlin.util.Intrinsics;
import strings.StringUtils;
import app.calendar2.AuthCredentials;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import users.Sender;
import app.async.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public final class PollChangelogRequest implements GetRequest {
    public final AuthCredentials changeSource;
    public final String changelogUrl;
    public final int limit;

    public PollChangelogRequest(boolean openChannel, String channelUrl, AuthCredentials changeSource2) {
        Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        this.changeSource = changeSource2;
        // The limit is fixed at 100 and sent as the string "100".
        this.limit = 100;
        String format;
        if (openChannel) {
            String endpoint = GroupChannelEndpoint.OPENCHANNELS_POLLS_CHANGELOG.publicUrl();
            format = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpoint, "format(this, *args)");
        } else {
            String endpoint = GroupChannelEndpoint.GROUPCHANNELS_POLLS_CHANGELOG.publicUrl();
            format = StringUtils.format(new Object[]{l3_2.n0(channelUrl)}, 1, endpoint, "format(this, *args)");
        }
        this.changelogUrl = format;
    }

    @Override
    public boolean isSessionKeyRequired() {
        return true;
    }

    @Override
    public String getUrl() {
        return this.changelogUrl;
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public Map getCustomHeader() {
        return Unspecified.INSTANCE;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        AuthCredentials authCredentials = this.changeSource;
        // A NumberBase source sends its value as token, skipped if null. A Failure source sends
        // change_ts, so a value of 1234 gives change_ts=1234. A null source, or any other subtype,
        // sends only limit.
        if (authCredentials instanceof NumberBase) {
            CommonUtils.putIfNotNull(hashMap, "token", ((NumberBase) authCredentials).value);
        } else if (authCredentials instanceof Failure) {
            // The Failure value must be a Number, or this cast throws ClassCastException.
            hashMap.put("change_ts", String.valueOf(((Number) ((Failure) authCredentials).value).longValue()));
        }
        hashMap.put("limit", String.valueOf(this.limit));
        return hashMap;
    }

    @Override
    public boolean isCurrentUserRequired() {
        return false;
    }

    @Override
    public boolean shouldCheckConnection() {
        return true;
    }

    @Override
    public Map getParamsWithListValue() {
        // No parameters take list values.
        return Unspecified.INSTANCE;
    }

    @Override
    public QueryType getQueryType() {
        return QueryType.DEFAULT;
    }

    @Override
    public Sender currentUser() {
        return null;
    }
}
