/*
 * Holds a message that carries a list of files, rebuilt from a JSON object and written back to
 * one. The constructor turns each entry of the files array into a DbTask. When a params object is
 * present, it decodes it with the shared Gson instance into MultipleFilesMessageCreateParams.
 * toJsonObject adds the file-message type and a multiple-files flag to the superclass output, then
 * writes each DbTask's fields and thumbnails and the params tree. getCreateParams hands out those
 * params only when the message's origin is not the server.
 */
package app.message;

import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.params.BaseMessageCreateParams;
import com.sendbird.android.params.MultipleFilesMessageCreateParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.Intrinsics;
import app.core2.AppContext;
import app.broadcast.ChannelManager;
import app.cache.message.MessageType;
import collections.CollectionUtils;
import json.JsonElement2;
import json.JsonObject2;
import lifecycle.GsonHolder;
import net.JsonUtils;

public final class FileMessage2 extends BaseMessage {
    /**
     * One DbTask per entry of the JSON files list, kept in list order; toJsonObject writes it back
     * under the files key.
     */
    public final java.util.ArrayList files;
    /**
     * Null when the source JSON had no params object, and in that case it is left out of
     * toJsonObject's output.
     */
    public final MultipleFilesMessageCreateParams params;

    public FileMessage2(final AppContext context, ChannelManager channelManager, final JsonObject2 data) {
        super(context, channelManager, data);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(data, "obj");
        this.files = new java.util.ArrayList();
        final Object o = JsonUtils.getList(data, "files");

        ArrayList<DbTask> tlocal_array = new ArrayList(CollectionUtilsKt.sizeOrDefault((Iterable)o, 10));

        final Iterator iterator = ((Iterable)o).iterator();
        while (iterator.hasNext()) {
            final Object o_local = iterator.next();
            // Each element is cast to JsonObject2, so an entry in files that is not an object ends
            // the constructor with a ClassCastException.
            tlocal_array.add(new DbTask(context, (JsonObject2)o_local));
        }
        final java.util.ArrayList s = tlocal_array;

        this.files.addAll(s);

        final JsonObject2 paramsobj = JsonUtils.getJsonObjectOrNull(data, "params");
        if (paramsobj != null) {
            Class _FileMessageCreateParamsClass = MultipleFilesMessageCreateParams.class;
            // Gson decodes the params object into the create-params class, and the result is cast
            // to that class before it is stored.
            Object obj = GsonHolder.gson.fromJson(paramsobj, _FileMessageCreateParamsClass);
            this.params = (MultipleFilesMessageCreateParams)com.bumptech.glide.c_2.i2(_FileMessageCreateParamsClass).cast(obj);
        }
        else {
            this.params = null;
        }
    }

    @Override
    public JsonObject2 toJsonObject() {
        final JsonObject2 json = super.toJsonObject();
        json.addProperty("type", MessageType.FILE_MESSAGE.getValue());
        json.addProperty("is_multiple_files_message", true);

        final Iterable in = (Iterable)CollectionUtils.toList(this.files);
        Object obj = null;

        final ArrayList<Object> tarray = new ArrayList(CollectionUtilsKt.sizeOrDefault(in, 10));

        final Iterator iter2 = in.iterator();
        while (iter2.hasNext()) {
            final Object _tiarr = iter2.next();
            ((DbTask)_tiarr).getClass();
            // Each DbTask becomes a fresh object with require_auth, url, file_name, file_type and
            // file_size, plus a thumbnails array holding the toJson form of each FileThumbnail.
            obj = new JsonObject2();

            ((JsonObject2)obj).addProperty("require_auth", ((DbTask)_tiarr).requireAuth);
            ((JsonObject2)obj).addProperty("url", ((DbTask)_tiarr).url);
            ((JsonObject2)obj).addProperty("file_name", ((DbTask)_tiarr).fileName);
            ((JsonObject2)obj).addProperty("file_type", ((DbTask)_tiarr).fileType);
            ((JsonObject2)obj).addProperty("file_size", ((DbTask)_tiarr).fileSize);
            final ArrayList _tthumbnails = new ArrayList(CollectionUtilsKt.sizeOrDefault(((DbTask)_tiarr).thumbnails, 10));
            final Iterator iter2_2 = ((Iterable)((DbTask)_tiarr).thumbnails).iterator();
            while (iter2_2.hasNext()) {
                final Object _tithumb = iter2_2.next();
                _tthumbnails.add(((FileThumbnail)_tithumb).toJson());
            }

            ((JsonObject2)obj).add("thumbnails", l3_2.j0(_tthumbnails));
            tarray.add(obj);
        }
        final java.util.ArrayList localarray = tarray;
        JsonUtils.putList(json, "files", (List)localarray);

        JsonElement2 tobj = null;
        final MultipleFilesMessageCreateParams tparams = this.params;
        if (tparams != null) {
            tobj = GsonHolder.gson.toJsonTree(tparams);
        }
        else {
            tobj = null;
        }
        // params is added only when present, so a message without params yields JSON with no
        // params key.
        JsonUtils.addIfNotNull(json, "params", tobj);

        return json;
    }

    @Override
    public BaseMessageCreateParams getCreateParams() {
        // A message whose origin reports it came from the server gets null; any other message
        // returns the decoded params, which may be null too.
        return this.origin.isFromServer$sendbird_release() == true ? null : this.params;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public boolean canEdit() {
        return super.canEdit();
    }

    @Override
    public boolean canDelete() {
        return super.canDelete();
    }
}
