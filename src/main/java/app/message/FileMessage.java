/*
 * Represents a file message that is either parsed from a JSON object, with the file fields taken
 * from the payload, or built locally from FileMessageCreateParams as a PENDING message with empty
 * file fields. The getters for name, URL, size and MIME type resolve each value in the same order:
 * the create params, then the scheduled file params held in the base class's scheduledInfo, then
 * the parsed field. toJson writes those resolved values under a nested "file" object, together
 * with the thumbnails and the params as a Gson tree, in the shape the JSON constructor reads back.
 * Custom thumbnails are set only by the params constructor and take precedence over the parsed
 * thumbnails whenever they are present.
 */
package app.message;

import app.broadcast.ChannelManager;
import app.calendar2.TaskRunner;
import app.channel.BaseChannel;
import app.channel.MessageTypeFilter;
import app.core2.AppContext;
import app.kotlin.util.Checks;
import app.kotlin.util.CollectionUtilsKt;
import collections.EmptyListHolder;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.message.ThumbnailSize;
import com.sendbird.android.params.BaseMessageCreateParams;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.ScheduledBaseMessageCreateParams;
import com.sendbird.android.params.ScheduledFileMessageCreateParams;
import json.JsonArray2;
import json.JsonElement2;
import json.JsonObject2;
import json.JsonPrimitive2;
import lifecycle.GsonHolder;
import net.JsonUtils;
import provider.ContextProvider;
import schedule.ScheduledInfo;

import java.util.ArrayList;
import java.util.List;

public final class FileMessage extends BaseMessage {
    public final String url;
    public final boolean requireAuth;
    public final String fileName;
    public final int fileSize;
    public final String mimeType;
    public final FileMessageCreateParams fileMessageCreateParams;
    /**
     * Parsed thumbnails; the params constructor sets this to the empty list.
     */
    public final List thumbnails;
    /**
     * Null unless the message was built from params that list thumbnail sizes; when non-null it
     * replaces thumbnails in toJson and toString.
     */
    public final ArrayList customThumbnails;


    public FileMessage(AppContext appContext, ChannelManager channelManager, JsonObject2 jsonObject) {
        super(appContext, channelManager, jsonObject);
        Checks.checkNotNullParameter(appContext, "context");
        Checks.checkNotNullParameter(channelManager, "channelManager");
        Checks.checkNotNullParameter(jsonObject, "obj");
        FileMessageCreateParams fileMessageCreateParams2 = null;
        // File fields are read from the nested "file" object when present, otherwise from the top level.
        JsonObject2 jsonObject2Object = JsonUtils.getJsonObject(jsonObject, "file");
        // Defaults for missing keys: url and type become empty strings, name becomes "File" and
        // size becomes 0.
        this.url = (jsonObject2Object != null ? JsonUtils.getString(jsonObject2Object, "url", "") : JsonUtils.getString(jsonObject, "url", ""));
        // A require_auth inside "file" wins; if the nested object lacks the key or is absent, the
        // top-level flag is used, defaulting to false. Example: {"file":{},"require_auth":true}
        // gives true, which is also how toJson's top-level flag is read back.
        Boolean requireAuthValue = jsonObject2Object != null ? JsonUtils.getBooleanOrNull(jsonObject2Object, "require_auth") : null;
        this.requireAuth = requireAuthValue != null ? requireAuthValue : JsonUtils.getBoolean(jsonObject, "require_auth", false);
        this.fileName = (jsonObject2Object != null ? JsonUtils.getString(jsonObject2Object, "name", "File") : JsonUtils.getString(jsonObject, "name", "File"));
        this.fileSize = (jsonObject2Object != null ? JsonUtils.getInt(0, jsonObject2Object, "size") : JsonUtils.getInt(0, jsonObject, "size"));
        this.mimeType = (jsonObject2Object != null ? JsonUtils.getString(jsonObject2Object, "type", "") : JsonUtils.getString(jsonObject, "type", ""));
        JsonObject2 jsonObject2Object2 = JsonUtils.getJsonObject(jsonObject, "params");
        // A "params" object is deserialized with Gson into create params; without it the field
        // stays null and the getters fall back to the scheduled or parsed values.
        this.fileMessageCreateParams = (jsonObject2Object2 != null ? (FileMessageCreateParams) c_2.i2(FileMessageCreateParams.class).cast(GsonHolder.gson.fromJson(jsonObject2Object2, (Class) FileMessageCreateParams.class)) : fileMessageCreateParams2);
        // A missing "thumbnails" array is treated as empty, so the loop below yields an empty
        // list.
        JsonArray2 thumbnailArray = JsonUtils.getJsonArray(jsonObject, "thumbnails");
        if (thumbnailArray == null) {
            thumbnailArray = new JsonArray2();
        }
        ArrayList arrayList = new ArrayList();
        ArrayList<JsonElement2> arrayList2 = (ArrayList<JsonElement2>) thumbnailArray.elements;
        // requireAuth is assigned above, so each thumbnail receives the message's flag. Object
        // elements are parsed in full, string primitives become a thumbnail built from that string
        // with zero width and height, and every other element is dropped.
        for (JsonElement2 jsonElement2 : arrayList2) {
            FileThumbnail fileThumbnail = null;
            if (jsonElement2 instanceof JsonObject2) {
                Checks.checkNotNullExpressionValue(jsonElement2, "it");
                fileThumbnail = new FileThumbnail(appContext, (JsonObject2) jsonElement2, this.requireAuth);
            } else if (jsonElement2 instanceof JsonPrimitive2) {
                JsonPrimitive2 jsonPrimitive = (JsonPrimitive2) jsonElement2;
                if (jsonPrimitive.value instanceof String) {
                    FileThumbnail fileThumbnail2 = new FileThumbnail(appContext, this.requireAuth, 0, 0, (String) jsonPrimitive.asString(), 60);
                    fileThumbnail = fileThumbnail2;
                }
            }
            if (fileThumbnail != null) {
                arrayList.add(fileThumbnail);
            }
        }
        this.thumbnails = arrayList;
        // Parsed messages never carry custom thumbnails.
        this.customThumbnails = null;
    }

    public FileMessage(BaseChannel baseChannel, ChannelManager channelManager, AppContext appContext, FileMessageCreateParams fileMessageCreateParams2) {
        // Builds a local message: the request id is the next value of a shared counter as a
        // string, the timestamp is the current time and the status starts as PENDING.
        super(appContext, channelManager, baseChannel, String.valueOf(TaskRunner.idCounter.incrementAndGet()), System.currentTimeMillis(), ContextProvider.resolve(appContext.config, baseChannel.getOperatorFilter()), MessageStatus.PENDING);
        // The file fields stay empty here; the getters read name, URL, size and type from the
        // create params instead.
        this.url = "";
        this.requireAuth = false;
        this.fileName = "";
        this.fileSize = 0;
        this.mimeType = "";
        this.thumbnails = EmptyListHolder.INSTANCE;
        List<ThumbnailSize> thumbnailSizes = fileMessageCreateParams2.getThumbnailSizes();
        ArrayList arrayList = null;
        // Each requested size becomes a thumbnail with that max width and height, a null string
        // and requireAuth false. With no sizes list, customThumbnails stays null and toJson falls
        // back to the empty thumbnails.
        if (thumbnailSizes != null) {
            Iterable<ThumbnailSize> iterable = (Iterable) thumbnailSizes;
            ArrayList arrayList2 = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
            for (ThumbnailSize thumbnailSize : iterable) {
                arrayList2.add(new FileThumbnail(appContext, this.requireAuth, thumbnailSize.getMaxWidth(), thumbnailSize.getMaxHeight(), null, 112));
            }
            arrayList = arrayList2;
        }
        this.customThumbnails = arrayList;
        this.fileMessageCreateParams = fileMessageCreateParams2;
    }

    @Override
    public final JsonObject2 toJson() {
        JsonObject2 jsonObject = super.toJson();
        // The type is always the FILE filter value, whichever constructor built the message.
        jsonObject.addString("type", MessageTypeFilter.FILE.getValue());
        jsonObject.addBoolean("require_auth", this.requireAuth);
        JsonObject2 file = new JsonObject2();
        // The nested object holds resolved getter values, so create or scheduled params override
        // the parsed fields in the output.
        file.addString("url", getFileUrl());
        file.addString("name", getFileName());
        file.addString("type", getMimeType());
        file.addNumber("size", getFileSize());
        file.addString("data", (String) getData());
        jsonObject.add("file", (JsonElement2) file);
        // Custom thumbnails are written when they are set, otherwise the parsed list.
        List<FileThumbnail> list = this.customThumbnails;
        if (list == null) {
            list = this.thumbnails;
        }
        Iterable<FileThumbnail> iterable = (Iterable<FileThumbnail>) list;
        ArrayList arrayList = new ArrayList(CollectionUtilsKt.sizeOrDefault(iterable, 10));
        for (FileThumbnail fileThumbnail : iterable) {
            arrayList.add(fileThumbnail.toJson());
        }
        jsonObject.add("thumbnails", l3_2.j0(arrayList));
        FileMessageCreateParams fileMessageCreateParams2 = this.fileMessageCreateParams;
        // Params become a Gson tree; when there are none, null is passed to putElement.
        JsonUtils.putElement(jsonObject, "params", fileMessageCreateParams2 != null ? GsonHolder.gson.toJsonTree(fileMessageCreateParams2) : null);
        return jsonObject;
    }

    // Create params win, then scheduled params, then the parsed value.
    public final String getFileName() {
        String fileName;
        ScheduledFileMessageCreateParams scheduledParams;
        FileMessageCreateParams fileMessageCreateParams2 = this.fileMessageCreateParams;
        // Only null falls through to the next level, so an empty string from the create params is
        // returned as is rather than skipped.
        return (fileMessageCreateParams2 == null || (fileName = fileMessageCreateParams2.getFileName()) == null) ? ((scheduledParams = getScheduledFileParams()) != null && (fileName = scheduledParams.getFileName()) != null) ? fileName : this.fileName : fileName;
    }

    /**
     * Uses the same precedence as getFileName; for a locally built message with no URL in either
     * params, this yields the empty url field.
     */
    public final String getFileUrl() {
        String fileUrl;
        ScheduledFileMessageCreateParams scheduledParams;
        FileMessageCreateParams fileMessageCreateParams2 = this.fileMessageCreateParams;
        return (fileMessageCreateParams2 == null || (fileUrl = fileMessageCreateParams2.getFileUrl()) == null) ? ((scheduledParams = getScheduledFileParams()) != null && (fileUrl = scheduledParams.getFileUrl()) != null) ? fileUrl : this.url : fileUrl;
    }

    public final ScheduledFileMessageCreateParams getScheduledFileParams() {
        ScheduledInfo scheduledInfo = this.scheduledInfo;
        // Only scheduled params of the file type count. Other scheduled param types, or a missing
        // scheduledInfo, give null, which makes the getters skip that level.
        ScheduledBaseMessageCreateParams scheduledBaseMessageCreateParams = scheduledInfo != null ? scheduledInfo.createParams : null;
        if (scheduledInfo == null || scheduledBaseMessageCreateParams == null) {
            return null;
        }
        return (ScheduledFileMessageCreateParams) (scheduledBaseMessageCreateParams instanceof ScheduledFileMessageCreateParams ? scheduledBaseMessageCreateParams : null);
    }

    public final int getFileSize() {
        Integer fileSize;
        ScheduledFileMessageCreateParams scheduledParams;
        FileMessageCreateParams fileMessageCreateParams2 = this.fileMessageCreateParams;
        // Example: create params with a null size and scheduled file params with size 2048 give
        // 2048; if both are null, the parsed size is returned, which is 0 when the payload had
        // none.
        return (fileMessageCreateParams2 == null || (fileSize = fileMessageCreateParams2.getFileSize()) == null) ? ((scheduledParams = getScheduledFileParams()) != null && (fileSize = scheduledParams.getFileSize()) != null) ? fileSize.intValue() : this.fileSize : fileSize.intValue();
    }

    public final String getMimeType() {
        String mimeType;
        ScheduledFileMessageCreateParams scheduledParams;
        FileMessageCreateParams fileMessageCreateParams2 = this.fileMessageCreateParams;
        return (fileMessageCreateParams2 == null || (mimeType = fileMessageCreateParams2.getMimeType()) == null) ? ((scheduledParams = getScheduledFileParams()) != null && (mimeType = scheduledParams.getMimeType()) != null) ? mimeType : this.mimeType : mimeType;
    }

    @Override
    public final String getDisplayName() {
        // Shows the resolved file name, not the raw parsed field.
        return getFileName();
    }

    /**
     * The text is ignored, so calling this has no effect on a file message.
     */
    @Override
    public final void setMessageText(String str) {
    }

    @Override
    public final BaseMessageCreateParams getCreateParams() {
        // Returns null whenever the status's isFromServer$sendbird_release check is true;
        // otherwise it returns the create params, which are null for a message parsed without
        // "params".
        return this.status.isFromServer$sendbird_release() ? null : this.fileMessageCreateParams;
    }

    @Override
    public final String getRequestId() {
        return this.requestId;
    }

    @Override
    public final String toString() {
        // Prints the resolved getter values and prefers custom thumbnails when they are set,
        // matching what toJson writes.
        return super.toString() + ", FileMessage(requireAuth=" + this.requireAuth + ", name='" + getFileName() + "', size=" + getFileSize() + ", type='" + getMimeType() + "', thumbnails=" + (this.customThumbnails != null ? this.customThumbnails : this.thumbnails) + ", fileMessageCreateParams=" + this.fileMessageCreateParams + ')';
    }
}
