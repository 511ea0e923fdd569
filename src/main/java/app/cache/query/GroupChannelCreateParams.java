package app.cache.query;

import app.calendar2.AuthCredentials;
import app.calendar2.NumberBase;
import vm.Sender;
import vo.t_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Params for creating a {@link GroupChannel}.
 *
 * @property coverUrl An image URL for the cover of the group channel instance.
 * @property coverImage An image file of the cover of the group channel instance.
 * @property userIds The array of user IDs (String).
 * @property users The array of {@link Sender}.
 * @property operatorUserIds The array of operator user IDs (String).
 * @property operators The array of {@link Sender}.
 * @property isSuper The property that indicates if this channel is a super channel.
 * @property isBroadcast The property that indicates if this channel is a broadcast channel.
 * @property isExclusive The property that indicates if this channel is an exclusive channel.
 * @property isPublic The property that indicates if this channel is a public channel.
 * @property isEphemeral The property that indicates if this channel is an ephemeral chat.
 * @property isDistinct The property that indicates if the channel instance is distinct.
 * @property name The name of the group channel instance.
 * @property data The data field of the group channel instance.
 * @property customType The custom type of the channel instance.
 * @property accessCode Group channel invite code.
 * @property isDiscoverable The property that indicates if this channel is discoverable.
 * @property strict The value that indicates whether if one of the invite operations fails, the entire operation fails or not.
 * @property messageSurvivalSeconds The message survival time in group channel.
 */
public final class GroupChannelCreateParams {
    public String channelUrl;
    public AuthCredentials coverHandler;
    public String name;
    public Boolean isBroadcast;
    public Boolean isExclusive;
    public Boolean isPublic;
    public Boolean isEphemeral;
    public Boolean isDistinct;
    public String data;
    public String customType;
    public String accessCode;
    public Boolean isSuper;
    public Boolean isDiscoverable;
    public AuthCredentials userIdsHandler;
    public AuthCredentials operatorUserIdsHandler;
    public Boolean strict;
    public Integer messageSurvivalSeconds;

    /**
     * Explicit IDs win: the first value of userIdsHandler is returned when present. Otherwise the
     * IDs are taken, in list order, from the Sender list in its second value. When neither is
     * present, t_2.a is returned.
     */
    public final List getUserIds() {
        List userIds = null;
        if (userIdsHandler != null) {
            userIds = (List) userIdsHandler.getFirst();
        }
        if (userIds != null) return userIds;
        AuthCredentials rewriteColor = userIdsHandler;

        if (rewriteColor != null) {
            Object obtain = rewriteColor.getSecond();
            if (obtain != null) {
                Iterable users = (List) obtain;
                Collection mappedIds = new ArrayList(fp.b_2.i0(users, 10));
                for (Object item : users) {
                    // Each element must be a Sender; any other type fails the cast with
                    // ClassCastException.
                    Sender it = (Sender) item;
                    mappedIds.add(it.userId);
                }
                userIds = (List) mappedIds;
            }
        }
        if (userIds != null) return userIds;

        return t_2.a;
    }

    /**
     * Empty IDs are dropped, so ["a", "", "b"] stores ["a", "b"]. A null list or a null element
     * throws NullPointerException during iteration. The result replaces the whole
     * operatorUserIdsHandler, whatever it held before.
     */
    public final void setOperatorUserIds(List value) {
        Iterable values = value;
        Collection filtered = new ArrayList();
        for (Object element : values) {
            String userId = (String) element;
            if (userId.length() > 0) {
                filtered.add(element);
            }
        }
        operatorUserIdsHandler = new NumberBase((List) filtered);
    }

    /**
     * Filters empty IDs the same way as setOperatorUserIds. The new handler replaces the whole
     * userIdsHandler, whatever it held before.
     */
    public final void setUserIds(List value) {
        fp.a_2.u(value, "value");
        Iterable values = value;
        Collection filtered = new ArrayList();
        for (Object element : values) {
            String userId = (String) element;
            if (userId.length() > 0) {
                filtered.add(element);
            }
        }
        userIdsHandler = new NumberBase((List) filtered);
    }

    /**
     * The keys follow the documented property names (coverUrl, coverImage, users, operatorUsers)
     * rather than the field names. A missing user handler prints users as t_2.a, while the
     * operator values print as null.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("GroupChannelCreateParams(coverUrl=");
        AuthCredentials rewriteColor = coverHandler;
        builder.append(rewriteColor != null ? rewriteColor.getFirst() : null);
        builder.append(", coverImage=");
        AuthCredentials rewriteColor2 = coverHandler;
        builder.append(rewriteColor2 != null ? rewriteColor2.getSecond() : null);
        builder.append(", userIds=");
        builder.append(getUserIds());
        builder.append(", users=");
        AuthCredentials rewriteColor3 = userIdsHandler;
        List users;
        if (rewriteColor3 == null || (users = (List) rewriteColor3.getSecond()) == null) {
            users = t_2.a;
        }
        builder.append(users);
        builder.append(", operatorUserIds=");
        AuthCredentials rewriteColor4 = operatorUserIdsHandler;
        builder.append(rewriteColor4 != null ? rewriteColor4.getFirst() : null);
        builder.append(", operatorUsers=");
        AuthCredentials rewriteColor5 = operatorUserIdsHandler;
        builder.append(rewriteColor5 != null ? rewriteColor5.getSecond() : null);
        builder.append(", isSuper=");
        builder.append(isSuper);
        builder.append(", isBroadcast=");
        builder.append(isBroadcast);
        builder.append(", isExclusive=");
        builder.append(isExclusive);
        builder.append(", isPublic=");
        builder.append(isPublic);
        builder.append(", isEphemeral=");
        builder.append(isEphemeral);
        builder.append(", isDistinct=");
        builder.append(isDistinct);
        builder.append(", isDiscoverable=");
        builder.append(isDiscoverable);
        builder.append(", channelUrl=");
        builder.append(channelUrl);
        builder.append(", name=");
        builder.append(name);
        builder.append(", data=");
        builder.append(data);
        builder.append(", customType=");
        builder.append(customType);
        builder.append(", accessCode=");
        builder.append(accessCode);
        builder.append(", strict=");
        builder.append(strict);
        builder.append(", messageSurvivalSeconds=");
        builder.append(messageSurvivalSeconds);
        builder.append(')');
        return builder.toString();
    }
}
