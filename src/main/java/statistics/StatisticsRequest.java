/*
 * Request that sends a device id and a collection of log entries as one JSON body to the SDK
 * statistics endpoint. The other methods return fixed settings: authenticated, retried on failure,
 * cacheable, no redirects, logging on, the default query type, no extra headers and no sender.
 */
package statistics;

import app.chat.QueryType;
import collections.EmptyMap;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import app.http2.GroupChannelEndpoint;
import app.http.RequestBody;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import json.JsonObject2;
import network.GroupChannelRequest;
import senders.Sender;

public final class StatisticsRequest implements GroupChannelRequest {
    public final String deviceId;
    public final Collection logEntries;

    /**
     * The ArrayList is stored as a Collection by reference, not copied, so entries the caller adds
     * before body() runs are included in what is sent.
     */
    public StatisticsRequest(String deviceId, ArrayList logEntries) {
        this.deviceId = deviceId;
        this.logEntries = logEntries;
    }

    @Override
    public final RequestBody body() {
        // Builds a fresh JSON object on every call, reading the current device id and entries into
        // the keys device_id and log_entries.
        JsonObject2 json = new JsonObject2();
        json.putString("device_id", this.deviceId);
        json.putArray("log_entries", l3_2.j0(this.logEntries));
        return c_2.e2(json);
    }

    @Override
    public final Sender sender() {
        return null;
    }

    @Override
    public final boolean requiresAuth() {
        return true;
    }

    @Override
    public final String url() {
        // The URL comes from GroupChannelEndpoint.SDK_STATISTICS with the argument true.
        return GroupChannelEndpoint.SDK_STATISTICS.url(true);
    }

    @Override
    public final boolean retryOnFailure() {
        return true;
    }

    @Override
    public final QueryType queryType() {
        return QueryType.DEFAULT;
    }

    @Override
    public final boolean cacheable() {
        return true;
    }

    @Override
    public final Map headers() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final boolean allowsRedirect() {
        return false;
    }

    @Override
    public final boolean logEnabled() {
        return true;
    }
}
