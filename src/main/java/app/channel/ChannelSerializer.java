/*
 * Serializes and deserializes several object kinds through one class, chosen by the kind integer:
 * 0 channels, 2 messages, 12 members, 13 muted members, 14 restricted members, 15 mentions, and
 * any other value senders. serialize casts the object and calls its own JSON method. deserialize
 * rebuilds the object, using the chat instance from ChatInitializer.getChatMain for its context or
 * data manager. Passing an object of the wrong class for the kind fails with ClassCastException.
 */
package app.channel;

import app.broadcast.ChannelManager;
import app.channel.ops.ChannelUpsertType;
import app.core2.AppContext;
import app.core2.ChatManager;
import app.init.ChatInitializer;
import app.kotlin.util.Intrinsics;
import app.message.BaseMessage2;
import app.session.ChannelDeserializer;
import net.JsonUtils;
import serializer.BaseSerializer;
import user.Mention;
import user.Member2;
import user.MutedMember;
import user.RestrictedMember;
import user.RestrictionType;
import user.RestrictionTypeCompanion;
import user.Sender;
import json.JsonObject2;

public final class ChannelSerializer extends BaseSerializer {
    // Selects which kind of object this serializer handles
    public final int kind;

    public ChannelSerializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final JsonObject2 serialize(Object o) {
        switch (kind) {
            case 0:
                BaseChannel channel = (BaseChannel) o;
                Intrinsics.checkNotNullParameter(channel, "instance");
                return channel.toJson(new JsonObject2());
            case 2:
                BaseMessage2 message = (BaseMessage2) o;
                Intrinsics.checkNotNullParameter(message, "instance");
                return message.toJson();
            case 12:
                Member2 member = (Member2) o;
                Intrinsics.checkNotNullParameter(member, "instance");
                return member.toJsonValue();
            case 13:
                MutedMember mutedMember = (MutedMember) o;
                Intrinsics.checkNotNullParameter(mutedMember, "instance");
                // Only the member's JSON is written; deserialize reads is_muted with a default of
                // false.
                return mutedMember.getMember().toJsonObject();
            case 14:
                RestrictedMember restrictedMember = (RestrictedMember) o;
                Intrinsics.checkNotNullParameter(restrictedMember, "instance");
                return restrictedMember.getMember().toJsonObject();
            case 15:
                Mention mention = (Mention) o;
                Intrinsics.checkNotNullParameter(mention, "instance");
                return mention.toJsonValue();
            default:
                Sender sender = (Sender) o;
                Intrinsics.checkNotNullParameter(sender, "instance");
                return sender.toJsonValue();
        }
    }

    @Override
    public final Object deserialize(JsonObject2 json) {
        int kind = this.kind;
        Object o = null;
        switch (kind) {
            // Needs channel_type; the string is mapped through fromValue, so unknown values build
            // a group channel.
            case 0:
                {
                    String channelType = JsonUtils.getStringOrNull(json, "channel_type");
                    if (channelType != null) {
                        ChannelManager channelManager = ChatInitializer.getChatMain(false).getDataManager();
                        ChannelType.Companion.getClass();
                        ChannelType type = ChannelTypeCompanion.fromValue(channelType);
                        channelManager.getClass();
                        Intrinsics.checkNotNullParameter(type, "type");
                        // The channel is built by the channel database and then upserted with
                        // ChannelUpsertType.MEMORY.
                        BaseChannel channel = channelManager.getChannelDb().createFromJson(type, json, true);
                        o = channel;
                        channelManager.upsertChannel(channel, ChannelUpsertType.MEMORY);
                    }
                    return o;
                }
            case 2:
                {
                    // Messages need channel_url; the channel type read beside it is passed to
                    // ChannelDeserializer with the url.
                    String url = JsonUtils.getStringOrNull(json, "channel_url");
                    if (url != null) {
                        ChannelTypeCompanion companion = ChannelType.Companion;
                        String channelType = JsonUtils.getStringOrNull(json, "channel_type");
                        companion.getClass();
                        ChannelType type = ChannelTypeCompanion.fromValue(channelType);
                        ChatManager chatManager = ChatInitializer.getChatMain(false);
                        ChannelManager channelManager = chatManager.getDataManager();
                        o = ChannelDeserializer.deserialize(chatManager.config, channelManager, json, url, type);
                    }
                    return o;
                }
            case 12:
                {
                    AppContext context = ChatInitializer.getChatMain(true).config;
                    return new Member2(context, json);
                }
            case 13:
                {
                    AppContext context = ChatInitializer.getChatMain(true).config;
                    Intrinsics.checkNotNullParameter(context, "context");
                    MutedMember mutedMember = new MutedMember(context, json);
                    mutedMember.isMuted = JsonUtils.getBoolean(json, "is_muted", false);
                    return mutedMember;
                }
            case 14:
                {
                    // An absent restriction_type, or one that fromValue returns null for, falls
                    // back to MUTED.
                    String restrictionTypeValue = JsonUtils.getStringOrNull(json, "restriction_type");
                    RestrictionType restrictionType;
                    if (restrictionTypeValue != null) {
                        RestrictionType.Companion.getClass();
                        restrictionType = RestrictionTypeCompanion.fromValue(restrictionTypeValue);
                        if (restrictionType == null) {
                            restrictionType = RestrictionType.MUTED;
                        }
                    } else {
                        restrictionType = RestrictionType.MUTED;
                    }
                    Intrinsics.checkNotNullParameter(restrictionType, "restrictionType");
                    AppContext context = ChatInitializer.getChatMain(true).config;
                    return new RestrictedMember(context, json, restrictionType);
                }
            case 15:
                {
                    AppContext context = ChatInitializer.getChatMain(true).config;
                    return new Mention(context, json);
                }
            default:
                {
                    AppContext context = ChatInitializer.getChatMain(true).config;
                    return new Sender(context, json);
                }
        }
    }
}
