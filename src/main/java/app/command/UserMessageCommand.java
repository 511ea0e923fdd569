/*
 * Builds the outgoing MESG command. getBody adds the message text, "target_langs", the silent
 * flag, the poll id and the mention template to the shared body from buildBody. getExecutor
 * returns the UserMessageExecutor given at construction.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.Intrinsics;
import app.message.AppleCriticalAlertOptions;
import app.message.MentionInfo;
import app.message.MentionType;
import app.channel.sync.DeferredAction;
import net.JsonUtils;

import java.util.Collection;
import java.util.List;

public final class UserMessageCommand extends MessageCommand {
    public final Executor2 executor;
    public final String message;
    public final String mentionedMessageTemplate;
    public final boolean silent;
    public final List targetLanguages2;
    public final Long pollId;

    /**
     * Argument mapping: str2 is the channel URL, str3 the message text, str4 data, str5 the custom
     * type and str6 the mention template; list holds mentioned ids, list2 the languages for
     * "metaarray", list3 "target_langs", and l the poll id.
     */
    public UserMessageCommand(String str, long j, String str2, String str3, String str4, String str5, MentionType mentionType, String str6, List list, MentionInfo mentionInfo, List list2, List list3, AppleCriticalAlertOptions appleCriticalAlertOptions, Long l, boolean z, boolean z2, UserMessageExecutor executor2) {
        super(CommandType.MESG, str, j, str2, str4, str5, mentionType, list, mentionInfo, list2, appleCriticalAlertOptions, z, z2);
        // Only the channel URL and the message are checked for null; the template, the poll id and
        // the lists may be null.
        Intrinsics.checkNotNullParameter(str2, "channelUrl");
        Intrinsics.checkNotNullParameter(str3, "message");
        this.message = str3;
        this.mentionedMessageTemplate = str6;
        this.targetLanguages2 = list3;
        this.silent = false;
        this.pollId = l;
        this.executor = executor2;
    }

    @Override // app.command.SendSBCommand
    public final JsonObject2 getBody() {
        JsonObject2 buildBody = buildBody();
        buildBody.addString("message", this.message);
        JsonUtils.putList(buildBody, "target_langs", (Collection<?>) this.targetLanguages2);
        JsonUtils.putIfNeeded(buildBody, "silent", this.silent, new DeferredAction(8, this));
        // poll_id and the template go through putNullable, so a null value is passed on to it
        // rather than skipped here.
        JsonUtils.putNullable(buildBody, "poll_id", this.pollId);
        JsonUtils.putNullable(buildBody, "mentioned_message_template", this.mentionedMessageTemplate);
        return buildBody;
    }

    @Override // app.command.SendSBCommand
    public final Executor2 getExecutor() {
        return this.executor;
    }
}
