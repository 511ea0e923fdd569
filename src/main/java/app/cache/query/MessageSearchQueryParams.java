/*
 * Value object for a message search request, covering keyword, direction, exact-match flag, limit,
 * time range, channel URL and custom type, sort order, advanced-query flag and target fields.
 * equals, hashCode and toString cover all eleven fields. limit, channelUrl and order are mutable,
 * so changing one of them changes hashCode and equals for an instance already stored in a
 * hash-based collection.
 */
package app.cache.query;

import com.google.android.gms.internal.measurement.g6_2;

import app.compose3.HashUtils;
import app.kotlin.util.Intrinsics;
import chat.channel.options.SortKey;

import java.util.List;

public final class MessageSearchQueryParams {
    public final String keyword;
    public final boolean reverse;
    public final boolean exactMatch;
    public int limit;
    public final long messageTimestampFrom;
    public final long messageTimestampTo;
    public String channelUrl;
    public final String channelCustomType;
    public SortKey order;
    public final boolean advancedQuery;
    public final List targetFields;

    public MessageSearchQueryParams(
            String keyword,
            boolean reverse,
            boolean exactMatch,
            int limit,
            long messageTimestampFrom,
            long messageTimestampTo,
            final String channelUrl,
            final String channelCustomType,
            final SortKey order,
            final boolean advancedQuery,
            final List targetFields) {
        // Only keyword and order are required non-null; channelUrl, channelCustomType and
        // targetFields may be null.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(order, "order");
        this.keyword = keyword;
        this.reverse = reverse;
        this.exactMatch = exactMatch;
        this.limit = limit;
        this.messageTimestampFrom = messageTimestampFrom;
        this.messageTimestampTo = messageTimestampTo;
        this.channelUrl = channelUrl;
        this.channelCustomType = channelCustomType;
        this.order = order;
        this.advancedQuery = advancedQuery;
        this.targetFields = targetFields;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageSearchQueryParams)) {
            return false;
        }
        // All eleven fields must match. Strings and the list are compared with areEqual, while
        // order, like the primitives, is compared by identity.
        final MessageSearchQueryParams param = (MessageSearchQueryParams)o;
        if (!Intrinsics.areEqual(this.keyword, param.keyword)) {
            return false;
        }
        if (this.reverse != param.reverse) {
            return false;
        }
        if (this.exactMatch != param.exactMatch) {
            return false;
        }
        if (this.limit != param.limit) {
            return false;
        }
        if (this.messageTimestampFrom != param.messageTimestampFrom) {
            return false;
        }
        if (this.messageTimestampTo != param.messageTimestampTo) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelUrl, param.channelUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelCustomType, param.channelCustomType)) {
            return false;
        }
        if (this.order != param.order) {
            return false;
        }
        if (this.advancedQuery != param.advancedQuery) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetFields, param.targetFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Booleans contribute 1 or 0 and nullable fields contribute 0 when null, all folded with
        // multiplier 31; for example, keyword "a" (hash 97) with reverse true and exactMatch false
        // gives (97*31 + 1)*31 = 93248 after the next line and 2890688 after the one that follows.
        final int hashCode = this.keyword.hashCode() * 31;
        final int reverse = this.reverse ? 1 : 0;
        final int exactMatch = this.exactMatch ? 1 : 0;
        int result = (hashCode + reverse) * 31;
        result = (result + exactMatch) * 31;
        result = g6_2.u(this.limit, result, 31);
        result = HashUtils.hashLong(this.messageTimestampFrom, result, 31);
        result = HashUtils.hashLong(this.messageTimestampTo, result, 31);

        final String channelUrl = this.channelUrl;
        int hashCode3;
        if (channelUrl == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = channelUrl.hashCode();
        }
        result = (result + hashCode3) * 31;

        final String channelCustomType = this.channelCustomType;
        int hashCode4;
        if (channelCustomType == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = channelCustomType.hashCode();
        }
        result = (result + hashCode4) * 31;
        // order is dereferenced here, so hashCode depends on the constructor's non-null check for
        // it still holding.
        final int hashCode5 = this.order.hashCode();
        result = (hashCode5 + result) * 31;
        final int advancedQuery = this.advancedQuery ? 1 : 0;
        result = (result + advancedQuery) * 31;
        final List targetFields = this.targetFields;
        int hashCode6;
        if (targetFields == null) {
            hashCode6 = 0;
        } else {
            hashCode6 = targetFields.hashCode();
        }
        return result + hashCode6;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MessageSearchQueryParams(keyword=");
        sb.append(this.keyword);
        sb.append(", reverse=");
        sb.append(this.reverse);
        sb.append(", exactMatch=");
        sb.append(this.exactMatch);
        sb.append(", limit=");
        sb.append(this.limit);
        sb.append(", messageTimestampFrom=");
        sb.append(this.messageTimestampFrom);
        sb.append(", messageTimestampTo=");
        sb.append(this.messageTimestampTo);
        sb.append(", channelUrl=");
        sb.append(this.channelUrl);
        sb.append(", channelCustomType=");
        sb.append(this.channelCustomType);
        sb.append(", order=");
        sb.append(this.order);
        sb.append(", advancedQuery=");
        sb.append(this.advancedQuery);
        sb.append(", targetFields=");
        return g6_2.m(sb, this.targetFields, ')');
    }
}
