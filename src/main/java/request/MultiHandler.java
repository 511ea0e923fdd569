/*
 * Bundles many unrelated callbacks into one class, and its int kind picks what several overrides
 * do: the loader built by createDecoder, the version choice in resolveVersion, and the objects
 * returned by get and i. Static helpers turn a login response string into a command, and parse
 * JSON strictly through the chain parseJsonString, parseJsonReader, readJsonElement. Other helpers
 * rebuild or deserialize messages and build a fixed settings configuration. Kind is set by a
 * constructor, and the two-argument constructor first narrows it to a known set. Instances hold no
 * other state, so overrides that do not switch on kind behave identically for every instance.
 */
package request;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import app.session.ChannelDeserializer;

import app.broadcast.ChannelKey;
import app.broadcast.ChannelManager;

import com.bumptech.glide.manager.j_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.gson.internal.o_2;
import com.google.gson.internal.q_2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.shadow.com.google.gson.JsonIOException;
import com.sendbird.android.shadow.com.google.gson.JsonParseException;
import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException;
import com.sendbird.android.shadow.com.google.gson.stream.MalformedJsonException;

import app.login.SessionInfo;

import registry.ComponentProcessor;
import registry.RegisteredComponent;

import loader.DelegatingStreamLoader;
import loader.FileStreamOpener;
import loader.LoaderRegistry;
import loader.StreamLoader;
import loader.StreamLoaderFactory;
import loader.UrlModel;

import app.log.Logger2;
import app.log.LogCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import app.core2.AppContext;
import app.core2.ChatManager;

import app.cache.message.MessageRepository;

import video.ByteBufferMediaSource;
import video.MediaSourceSetter;

import tasks.Result;
import tasks.Supplier;

import org.json.JSONObject;

import pp.StringUtils;

import app.init.ChatInitializer;

import app.cache.query.MessageListParams;

import app.channel.GroupChannel;
import app.channel.ChannelSerializer;
import app.channel.ChannelType;

import app.message.BaseMessage2;

import user.Sender;

import app.loader.Consumer;

import collections.CollectionUtils;

import json.JsonElement2;
import json.JsonObject2;
import json.BackgroundSwitchMapHolder;

import jsonstream.JsonTokenReader;
import jsonstream.TokenKind;

import net.JsonUtils;

import app.kotlin.util.Intrinsics;

import app.command.LoginBaseCommand;
import app.command.ExceptionCommand;
import app.command.ChannelInfoCommand;

import backoff.BackoffParams;

import buffers.ByteBufferUtil;

import bytes.ByteJsonParser;

import cache.CacheKey;
import cache.DataEncoder;
import cache.EncodeOptions;

import defaults.DefaultValue;

import diagnostics.CrashLogger;

import diskcache.CacheStore;

import dynamic.VersionPolicy;
import dynamic.VersionSelection;

import format.ItemFormatters;

import policy.PolicyFlags;

import providers.ValueProvider;

import service.ServiceType;
import service.ServiceTypes;

import settings.SettingsConfig;
import settings.SettingsParser;

import tracing.ComponentFactoryWrapper;

import versions.VersionCallbacks;
import versions.VersionProvider;

import writing.CacheWriter;

public final class MultiHandler implements
        Source2,
        VersionPolicy,
        CacheStore,
        DataEncoder,
        FileStreamOpener,
        StreamLoaderFactory,
        MediaSourceSetter,
        com.bumptech.glide.manager.d_2,
        j_2, Consumer,
        ValueProvider,
        VersionCallbacks,
        Supplier,
        SettingsParser,
        ComponentProcessor,
        q_2 {
    /**
     * Selects behaviour in createDecoder, resolveVersion, get and i. It is public and not final,
     * so changing it after construction alters later calls.
     */
    public int kind;

    public static SessionInfo parseSession(JsonObject2 userJson) {
        // A SessionInfo is built only when both session_key and services are present; otherwise
        // the result is null.
        String sessionKey = JsonUtils.getStringOrNull(userJson, "session_key");

        List<ServiceType> serviceTypes = null;
        String services = JsonUtils.getStringOrNull(userJson, "services");

        // Services is a comma-separated string. Values that ServiceTypes.fromValue maps to null
        // are dropped, so "a,b,x" with only x unknown yields two types.
        if (services != null) {
            Iterable<String> serviceListStr = (Iterable<String>) StringUtils.split(services, new String[]{","});

            serviceTypes = new ArrayList<>();
            for (String serviceStr : serviceListStr) {
                ServiceType service = ServiceTypes.fromValue(serviceStr);
                if (service != null) {
                    serviceTypes.add(service);
                }
            }
        }

        // A services string whose entries are all unknown still gives a non-null empty list, and
        // therefore a SessionInfo.
        if (sessionKey != null && serviceTypes != null) {
            return new SessionInfo(sessionKey, serviceTypes);
        } else {
            return null;
        }
    }

    public static LoginBaseCommand createLoginResult(AppContext context, String data) {
        JsonObject2 userJson;
        try {
            // Unparseable data falls back to an empty object. That object has no error flag and no
            // user_id, so it ends in the "No user_id" ExceptionCommand.
            userJson = parseJsonString(data).getAsJsonObject();
        } catch (Exception e) {
            userJson = new JsonObject2();
        }
        ArrayList entries = Logger2.entries;

        Logger2.log(LogCategory.CONNECTION, "LOGI RECEIVED: ");

        // A missing error field counts as false, so only an explicit error=true takes the error
        // branch below.
        if (!JsonUtils.getBoolean(userJson, "error", false)) {
            if (!userJson.members.containsKey("user_id")) {
                Logger2.log(LogCategory.CONNECTION, "No user_id in the LOGI response");
                return new ExceptionCommand(context,
                        new SendbirdException("No user_id in the LOGI response", 0),
                        data);
            }

            LoginBaseCommand comm;
            try {
                // Any failure while building the ChannelInfoCommand from the raw data is wrapped
                // with code 0 instead of propagating.
                comm = new ChannelInfoCommand(context, data);
            } catch (Exception e) {
                comm = new ExceptionCommand(context, new SendbirdException(e, 0), data);
            }

            return comm;
        } else {
            // A missing message becomes "" and a missing code becomes 0 in the returned exception.
            String message = JsonUtils.getString(userJson, "message", "");
            int code = JsonUtils.getInt(0, userJson, "code");
            return new ExceptionCommand(context, new SendbirdException(message, code), data);
        }
    }

    public static JsonElement2 parseJsonReader(Reader reader) {
        try {
            JsonTokenReader jsonReader = new JsonTokenReader(reader);
            final JsonElement2 element = readJsonElement(jsonReader);

            // Trailing tokens after the first element are rejected unless that element is a
            // BackgroundSwitchMapHolder. For example, "{}{}" fails with "Did not consume the
            // entire document."
            if (!(element instanceof BackgroundSwitchMapHolder) && jsonReader.peekToken() != TokenKind.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            } else {
                return element;
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static JsonElement2 parseJsonString(String eventStr) {
        Reader str = new StringReader(eventStr);
        return parseJsonReader(str);
    }


    public static JsonElement2 readJsonElement(JsonTokenReader reader) {
        boolean lenient = reader.lenient;
        // Leniency is forced on for this read and restored in the finally block, even when parsing
        // throws.
        reader.lenient = true;

        try {
            return JsonUtils.parseReader(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.lenient = lenient;
        }
    }

    public static final void notifyHandlers(MessageListParams params, List msgList) {
        int version = MessageRepository.version;

        Iterator<BaseMessage2> it = msgList.iterator();
        // Applies params.settings to every message in list order, mutating the messages in place.
        while (it.hasNext()) {
            BaseMessage2 msg = it.next();
            msg.applySettings(params.settings);
        }
    }

    public static boolean matchesChannel(BaseMessage2 msg, Sender channel) {
        boolean matches = false;
        String channelUrl;

        // Returns true only when the channel's userId is non-empty and equals the message sender's
        // userId. A null channel, message or sender gives false.
        if (channel != null) {
            channelUrl = channel.userId;
            if (channelUrl != null && channelUrl.length() != 0 && msg != null) {

                Sender msgChannel = msg.sender;
                if (msgChannel != null && Intrinsics.areEqual(channelUrl, msgChannel.userId)) {
                    matches = true;
                }
            }

        }
        return matches;
    }

    public static BaseMessage2 deserializeMessage(byte[] data) {
        BaseMessage2 message = null;
        ChannelSerializer serializer = BaseMessage2.SERIALIZER;
        JsonObject2 json = ByteJsonParser.parse(data, true);
        // Returns null when the bytes do not parse to a JSON object. Otherwise the serializer
        // result is cast to BaseMessage2.
        if (json != null) {
            message = (BaseMessage2) serializer.deserialize(json);
        }

        return message;
    }

    public static BaseMessage2 cloneMessage(BaseMessage2 msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ChatManager chatMain = ChatInitializer.getChatMain(true);
        ChannelManager mdManager = chatMain.getDataManager();

        String channelUrl = msg.channelUrl;
        ChannelType type = msg.channelType;

        // The clone is rebuilt from the message's JSON, using the chat main's config and data
        // manager with the original channel url and type.
        BaseMessage2 clone = ChannelDeserializer.createMessage(chatMain.config,
                mdManager,
                msg.toJson(),
                channelUrl, type);

        // Extras are copied onto the clone separately. If creation yields null, nothing is copied
        // and null is returned.
        if (clone != null) {
            clone.extras.putAll(msg.extras);
        }

        return clone;
    }

    public static SettingsConfig createBackoffPolicy(MultiHandler
                                                           thiz
    ) {

        // Every call returns the same fixed parameters; only the expiry time depends on the clock.
        BackoffParams backoffParams = new BackoffParams(8, 4, 7);

        PolicyFlags policy = new PolicyFlags(true, false, false);

        // Throws NullPointerException for a null handler before any config is built.
        thiz.getClass();

        // Expiry is one hour from now. For example, a clock of 1,000,000 ms gives 3,601,000 ms.
        long retryExpiryTime = System.currentTimeMillis() + 3600000L; // 1 hour in milliseconds

        return new SettingsConfig(
                retryExpiryTime, backoffParams, policy,
                10d, 1.2d, 60
        );
    }

    public static ChannelKey convertUserInfo(GroupChannel user) {
        // Copies the channel url, last message, name and cover url, in that order, into a new
        // ChannelKey.
        return new ChannelKey(
                user.channelUrl,
                user.lastMessage,
                user.name,
                user.coverUrl);
    }

    @Override
    public StreamLoader createDecoder(LoaderRegistry factory) {
        // Kind 8 builds a Uri-to-ParcelFileDescriptor loader tagged 0. Every other kind, including
        // 1 and 0, builds a UrlModel-to-InputStream loader tagged 1.
        switch (this.kind) {
            case 8:
                return new DelegatingStreamLoader(factory.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 1:
            default:
                return new DelegatingStreamLoader(factory.build(UrlModel.class, InputStream.class), 1);
        }
    }

    public MultiHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is ignored. For example, kind 26 or 3 becomes 1, while 28 or 7 is kept.
     */
    public MultiHandler(int kind, int unused) {
        // Known kinds are kept; every other value falls back to kind 1.
        this(kind == 2 || (kind >= 7 && kind <= 25) || (kind >= 27 && kind <= 29) ? kind : 1);
    }

    @Override
    public File getCacheFile(CacheKey key) {
        // Returns null for every key.
        return null;
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever retriever, Object source) {
        // The source must be a ByteBuffer, or the cast throws ClassCastException; the same holds
        // for setExtractorSource.
        retriever.setDataSource(new ByteBufferMediaSource((ByteBuffer) source));
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object source) throws IOException {
        extractor.setDataSource(new ByteBufferMediaSource((ByteBuffer) source));
    }

    public String joinWrapped(List list) {
        // Passes "," and the strings "(" and ")" to CollectionUtils.joinToString, with each item
        // going through ItemFormatters.DEFAULT_TRANSFORM.
        return CollectionUtils.joinToString((Iterable) list, ",", "(",
                ")", ItemFormatters.DEFAULT_TRANSFORM, 24);
    }

    @Override
    public Object extractSettings(Result task) {
        CrashLogger logger = CrashLogger.instance;
        // A failed task is logged together with its exception. The result is null whether or not
        // the task succeeded.
        if (!task.isSuccessful()) {
            logger.logError("Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public VersionSelection resolveVersion(Context
                                             mContext, String name, VersionProvider service) {
        switch (this.kind) {
            // Kind 19 prefers a local version: when one exists, the remote version is never
            // queried and selection becomes -1.
            case 19: {
                VersionSelection result = new VersionSelection();
                int localVersion = service.getLocalVersion(mContext, name);
                result.localVersion = localVersion;
                if (localVersion != 0) {
                    result.selection = -1;
                } else {
                    // Without a local version, a non-zero remote version sets selection to 1. A
                    // zero remote leaves selection at its initial value.
                    result.remoteVersion = service.getRemoteVersion(mContext, name, true);
                    if (result.remoteVersion != 0) {
                        result.selection = 1;
                    }
                }
                return result;
            }

            default: {
                VersionSelection result = new VersionSelection();
                int localVersion = service.getLocalVersion(mContext, name);
                result.localVersion = localVersion;
                int remoteVersion;
                // The remote version is always queried here; the boolean passed is true only when
                // no local version exists.
                if (localVersion != 0) {
                    remoteVersion = service.getRemoteVersion(mContext, name, false);
                    result.remoteVersion = remoteVersion;
                } else {
                    remoteVersion = service.getRemoteVersion(mContext, name, true);
                    result.remoteVersion = remoteVersion;
                }

                int policyResult = result.localVersion;
                // Both versions zero gives selection 0. Local 3 with remote 5 gives 1. Local 5
                // with remote 5, or with remote 0, gives -1, because ties favour local.
                boolean shouldDownload = policyResult != 0 || remoteVersion != 0;
                if (shouldDownload) {
                    if (policyResult < remoteVersion) {
                        result.selection = 1;
                    } else {
                        result.selection = -1;
                    }
                } else {
                    result.selection = 0;
                }

                return result;
            }
        }
    }

    @Override
    public boolean writeBufferToFile(Object value, File file, EncodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) value;
        boolean result;

        // Returns true after a successful write. An IOException is logged at debug level (3) when
        // that tag is loggable, and the method returns false. Other exceptions propagate.
        try {
            ByteBufferUtil.toFile(buffer, file);
            result = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }

            result = false;
        }
        return result;
    }

    @Override
    public void k(com.bumptech.glide.manager.e_2 listener) {
    }

    @Override
    public void onLoadCompleted(CacheKey key, CacheWriter writer) {
    }

    @Override
    public void g(com.bumptech.glide.manager.e_2 listener) {
        // g calls k on the listener immediately.
        listener.k();
    }

    @Override
    public List wrapComponents(ComponentRegistrar components) {
        // Output keeps the input order. Each named component is replaced by a copy whose factory
        // is a ComponentFactoryWrapper around the original, and unnamed components pass through
        // unchanged.
        ArrayList result = new ArrayList();
        for (RegisteredComponent component : (List<RegisteredComponent>) components.getComponents()) {
            String factoryTargetName = component.name;

            if (factoryTargetName != null) {
                ComponentFactoryWrapper wrapper = new ComponentFactoryWrapper(factoryTargetName, component, 1);
                component = new RegisteredComponent(factoryTargetName, component.interfaces, component.dependencies,
                        component.instantiation, component.type, wrapper, component.publishedEvents);
            }
            result.add(component);
        }
        return result;
    }

    /**
     * Empties the given list in place. A non-List argument throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public Object get() {
        Object container;
        // Kind 16 returns a fixed string name. Kinds 17, 20 and all others return a new
        // DefaultValue(1).
        switch (this.kind) {
            case 16:
                container = "com.google.android.datatransport.events";
                break;
            case 17:
            case 20:
            default:
                container = new DefaultValue(1);
                break;
        }
        return container;
    }

    @Override
    public SettingsConfig createConfig(MultiHandler handler, JSONObject jsonObject) {
        // The JSON object is ignored; the result depends only on the clock.
        return createBackoffPolicy(handler);
    }

    @Override
    public Object i() {
        Object container;
        // Returns a new object on each call: an ArrayDeque for kind 4, a ConcurrentHashMap for
        // kind 5, or o_2(true) for any other kind.
        switch (this.kind) {
            case 4:
                container = new ArrayDeque();
                break;
            case 5:
                container = new ConcurrentHashMap();
                break;
            default:
                container = new o_2(true);
        }
        return container;
    }

    @Override
    public Object openFileStream(File file) throws FileNotFoundException {
        // Throws FileNotFoundException when the file cannot be opened. The caller owns the
        // returned stream, which closeData releases.
        return new FileInputStream(file);
    }

    @Override
    public Class getDataClass() {
        // Matches the InputStream type produced by openFileStream and expected by closeData.
        return InputStream.class;
    }

    @Override
    public void closeData(Object data) throws IOException {
        ((InputStream) data).close();
    }

    @Override
    public void throwUncaught(Throwable throwable) {
        // Never returns normally; the throwable is always rethrown wrapped in a RuntimeException.
        String err = "Request threw uncaught throwable";
        throw new RuntimeException(err, throwable);
    }

    @Override
    public long getOffset() {
        // As a Source2, this instance never has a current element: offset and length always throw,
        // and next always returns false.
        throw new NoSuchElementException();
    }

    @Override
    public long getLength() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }
}
