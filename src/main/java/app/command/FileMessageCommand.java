/*
 * Builds the outgoing FILE message command. getBody starts from the shared fields written by
 * MessageCommand.buildBody, copies the first file's details to top-level keys, then lists every
 * file under "files" through each entry's toJson. The executor field is public and mutable, and
 * getExecutor returns whatever was assigned, which is null until then.
 */
package app.command;

import app.channel.sync.DeferredAction;
import app.command.model.CommandType;
import app.json.JsonObject2;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.message.AppleCriticalAlertOptions;
import app.message.MentionInfo;
import app.message.MentionType;
import app.util.CollectionUtils;
import com.sendbird.android.internal.message.UploadableFileUrlInfo;
import net.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FileMessageCommand extends MessageCommand {
    /**
     * Elements are read as UploadableFileUrlInfo. getBody needs a first element and calls its
     * getters with no null check.
     */
    public final List files;
    public final int fileCount;
    public Executor2 executor;

    public FileMessageCommand(String str, long j, String str2, String str3, String str4, MentionType mentionType, List list, MentionInfo mentionInfo, List list2, AppleCriticalAlertOptions appleCriticalAlertOptions, boolean z, boolean z2, int i, List list3) {
        super(CommandType.FILE, str, j, str2, str3, str4, mentionType, list, mentionInfo, list2, appleCriticalAlertOptions, z, z2);
        Intrinsics.checkNotNullParameter(str2, "channelUrl");
        this.fileCount = i;
        this.files = list3;
    }

    @Override
    public final JsonObject2 getBody() {
        JsonObject2 buildBody = buildBody();
        List<UploadableFileUrlInfo> second = this.files;
        // Example: with files [a, b], url, name, type, size and thumbnails come from a, and
        // "files" becomes [a.toJson(), b.toJson()].
        UploadableFileUrlInfo first = (UploadableFileUrlInfo) CollectionUtils.first(second);
        JsonUtils.putNullable(buildBody, "url", first.getFileUrl());
        JsonUtils.putNullable(buildBody, "name", first.getFileName());
        JsonUtils.putNullable(buildBody, "type", first.getFileType());
        buildBody.addNumber("size", first.getFileSize());
        JsonUtils.putNullable(buildBody, "thumbnails", first.getThumbnails());
        // require_auth goes through putIfNeeded with a DeferredAction built around the first file,
        // instead of being written directly like the keys above.
        JsonUtils.putIfNeeded(buildBody, "require_auth", first.getRequireAuth(), new DeferredAction(7, first));
        Iterable iterable = second;
        // The list is pre-sized from the collection, and each file adds one JSON entry in list
        // order.
        ArrayList arrayList = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((UploadableFileUrlInfo) it.next()).toJson());
        }
        JsonUtils.putList(buildBody, "files", (Collection<?>) arrayList);
        return buildBody;
    }

    @Override
    public final Executor2 getExecutor() {
        return this.executor;
    }
}
