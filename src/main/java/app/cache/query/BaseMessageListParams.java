/*
 * Holds the paging, ordering and filter settings shared by message list queries as public mutable
 * fields, with message type and payload filter given defaults. Custom-type filtering can come from
 * a single customType or a customTypes list, and getRefinedCustomTypes merges the two, preferring
 * the list.
 */
package app.cache.query;

import app.calendar2.AppUtilsKt;
import app.channel.MessageTypeFilter;
import app.log.Logger2;
import sl.QueryOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import vo.r_2;
import vo.t_2;

/**
 * Provides base parameters to be used when retrieving a list of messages.
 */
public abstract class BaseMessageListParams {
    public int previousResultSize;
    public int nextResultSize;
    public boolean inclusive;
    public boolean reverse;
    public List senderUserIds;
    public MessageTypeFilter messageType = MessageTypeFilter.ALL;
    public QueryOptions messagePayloadFilter = new QueryOptions(false, false, false, false);
    public String customType;
    public ArrayList customTypes;

    public final Collection getCustomTypes() {
        return customTypes != null ? r_2.j1(customTypes) : null;
    }

    public final Collection getRefinedCustomTypes() {
        // Only the single customType is set, so the result is a one-element list holding it.
        if (getCustomTypes() == null && customType != null) return AppUtilsKt.singletonListOf(customType);
        // Reaching here with customType set means customTypes is non-null too: the list wins and
        // the single value is dropped with a warning.
        if (customType != null)
            Logger2.warn("customType value " + this.customType + " will be overwritten by customTypes value.");
        Collection customTypes = getCustomTypes();
        return customTypes == null ? t_2.a : customTypes;
    }

    public String toString() {
        // Calls getRefinedCustomTypes, so printing an instance with both custom-type fields set
        // logs the overwrite warning each time.
        return "BaseMessageListParams(previousResultSize=" + previousResultSize + ", nextResultSize=" + nextResultSize + ", messageType=" + messageType + ", customType=" + this.customType + ", customTypes=" + getCustomTypes() + ", senderUserIds=" + senderUserIds + ", inclusive=" + inclusive + ", reverse=" + reverse + ", messagePayloadFilter=" + messagePayloadFilter + ", refinedCustomTypes=" + getRefinedCustomTypes() + ')';
    }
}
