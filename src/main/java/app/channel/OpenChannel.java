/*
 * Extends the shared channel state with a participant count, an operator list and a custom type
 * for open channels. The operator list is changed and read only while holding this object's lock,
 * in fromJson, updateOperators and getOperators, so readers never see a half-replaced list.
 * getOperatorFilter reports OPERATOR when the current user's id appears among the operators.
 * toJson and fromJson call the base versions first and then handle the open-only keys.
 */
package app.channel;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;

import app.broadcast.ChannelManager;
import app.cache.message.FileMessageSender;
import app.codec.SessionFormatter;
import app.core2.AppContext;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import net.JsonUtils;
import collect.CollectionUtils;
import user.Sender;
import json.JsonArray;
import json.JsonElement2;
import json.JsonObject2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class OpenChannel extends BaseChannel {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();
    public int participantCount;
    public ArrayList operators = new ArrayList();
    public String customType;

    public OpenChannel(ChannelManager channelManager, AppContext context, FileMessageSender messageManager, JsonObject2 obj) {
        super(channelManager, context, messageManager, obj);
    }

    /**
     * Returns NONE when there is no current user, no user id, no operators or no matching id; e.g.
     * operators u1 and u2 with current user u2 give OPERATOR.
     */
    @Override
    public final OperatorType getOperatorFilter() {
        Sender currentUser = context.currentUser;
        if (currentUser != null) {
            String userId = currentUser.userId;
            if (userId != null) {
                Iterable iterable = (Iterable)this.getOperators();
                if(!(iterable instanceof Collection) || !((Collection)iterable).isEmpty()) {
                    Iterator iterator = iterable.iterator();
                    do {
                        if(!iterator.hasNext()) {
                            return OperatorType.NONE;
                        }
                    }
                    while (!Intrinsics.areEqual(((Sender)iterator.next()).userId, (Object)userId));
                    return OperatorType.OPERATOR;
                }
                return OperatorType.NONE;
            }
        }
        return OperatorType.NONE;
    }

    @Override
    public final String describe() {
        return SessionFormatter.finish(new StringBuilder().append(super.describe()).append("\nOpenChannel{participantCount=").append(this.participantCount)
            .append(", operators=").append(this.getOperators()).append(", customType='"), this.customType, "'}");
    }

    @Override
    public final JsonObject2 toJson(JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        super.toJson(obj);
        obj.putString("channel_type", ChannelType.OPEN.getValue());
        obj.putLong("participant_count", this.participantCount);
        JsonUtils.putNullableString(obj, "custom_type", this.customType);
        Iterable iterable = (Iterable)this.getOperators();
        ArrayList list = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
        for(Sender sender : (Iterable<Sender>)iterable) {
            list.add(sender.toJsonValue());
        }
        obj.put("operators", l3_2.j0(list));
        return obj;
    }

    @Override
    public final void fromJson(JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        super.fromJson(obj);
        synchronized(this) {
            Number number = JsonUtils.getNumber(obj, "participant_count");
            if(number != null) {
                this.participantCount = number.intValue();
            }
            JsonArray array = JsonUtils.getJsonArray(obj, "operators");
            if(array != null) {
                ArrayList list = new ArrayList();
                for(JsonElement2 element : (ArrayList<JsonElement2>)array.elements) {
                    Intrinsics.checkNotNullExpressionValue(element, "it");
                    // Array elements for which c_2.c2 returns null are skipped instead of becoming
                    // operators.
                    JsonObject2 json = c_2.c2(element);
                    if(json != null) {
                        list.add(json);
                    }
                }
                ArrayList senders = new ArrayList(CollectionUtilsKt.sizeOrDefault(list, 10));
                for(JsonObject2 json : (ArrayList<JsonObject2>)list) {
                    senders.add(new Sender(this.context, json));
                }
                // Clear and addAll happen inside the lock that getOperators also takes, so the
                // replacement looks atomic to readers.
                this.operators.clear();
                this.operators.addAll(senders);
            }
            String customTypeValue = JsonUtils.getStringOrNull(obj, "custom_type");
            if(customTypeValue != null) {
                this.customType = customTypeValue;
            }
        }
    }

    @Override
    public final boolean updateOperators(long updatedAt, List newOperators) {
        synchronized(this) {
            Intrinsics.checkNotNullParameter(newOperators, "operators");
            if(super.updateOperators(updatedAt, newOperators)) {
                this.operators.clear();
                this.operators.addAll((Collection)newOperators);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the operator list under this object's lock so a concurrent replacement is never seen
     * halfway.
     */
    public final List getOperators() {
        List list;
        synchronized(this) {
            list = CollectionUtils.toList(this.operators);
        }
        return list;
    }

    @Override
    public final String toString() {
        return SessionFormatter.finish(new StringBuilder().append(super.toString()).append("\nOpenChannel{participantCount=").append(this.participantCount)
            .append(", operators=").append(this.getOperators()).append(", customType='"), this.customType, "'}");
    }
}
