/*
 * One object playing several roles, chosen by kind, that reuse the same untyped fields. Kind 0
 * loads an emoji font: loadAsync lazily starts a HandlerThread and posts work; loadEmojiFont
 * fetches the font, builds a Typeface, maps the font file and reports to the callback held in
 * refreshToken, then cleanup tears down the observer, thread and handler. Kind 2 collects report
 * fields and build turns them into a CommandResult, kind 5 collects token fields for buildRequest,
 * kind 3 holds remote-config collaborators, and kind 4 only changes toString. In kind 0 the
 * handler and thread fields are guarded by the lock object.
 */
package emoji;

import app.codec.SessionFormatter;

import app.peltedor.ui.MainHandlerProviderA;
import app.peltedor.ui.MainHandlerProviderC;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import app.async.CommonUtils;

import app.calendar2.AppUtilsKt;
import app.calendar2.AuthCredentials;

import app.messaging.MessageChangeResult;

import com.google.android.gms.internal.measurement.g6_2;

import worker.MapDataWorker;

import authclient.AuthServiceConfig;
import authclient.AuthTokenRequest;

import remoteconfig.FetchHandler;
import remoteconfig.RealtimeClient;
import remoteconfig.SettingsStore;
import remoteconfig.SyncManager;

import appcore.AppHandle;
import installations.InstallationService;

import fontprovider.FontEntry;
import fontprovider.FontLookup;
import fontprovider.FontRequestSpec;

import fontresult.FontFetchResult;

import fontcompat.FontHelper;

import typeface.TypefaceHelper;

import tasks.IndexedRunnable;

import report.CommandReport;
import report.CommandResult;
import report.EventGuestViewModel;
import report.ExitInfo;
import report.SessionInfo;
import report.StringResources;

import java.io.File;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// The fields are shared between the roles that kind selects.
public final class EmojiFontLoader implements EmojiFontCallback {
    public Object appContext;
    public Object authorizationCode;
    public Object callbacks;
    public Object config;
    public Object fontProvider;
    public Object handler;
    public Object handlerThread;
    /**
     * Selects the role: 0 font loading, 2 command-result builder, 3 realtime config holder, 4
     * group channel parameters, 5 token request builder; toString and the int constructor branch
     * on it.
     */
    public int kind;
    /**
     * For kind 0 a private monitor for handler and handlerThread; for kind 5 the explicit grant
     * type; for kind 2 the installationUuid.
     */
    public Object lock;
    public Object observer;
    /**
     * For kind 0 the load callback; cleanup clears it, so a later loadEmojiFont does nothing.
     */
    public Object refreshToken;

    /**
     * Copies each CommandResult property into the slot that build reads it back from; a
     * CommandReport that is not a CommandResult fails the cast.
     */
    public EmojiFontLoader(CommandReport command) {
        CommandResult commandResult = (CommandResult) command;
        this.appContext = commandResult.sdkVersion;
        this.config = commandResult.gmpAppId;
        this.fontProvider = commandResult.platform;
        this.lock = commandResult.installationUuid;
        this.handler = commandResult.instanceId;
        this.handlerThread = commandResult.buildVersion;
        this.authorizationCode = commandResult.displayVersion;
        this.refreshToken = commandResult.session;
        this.observer = commandResult.payload;
        this.callbacks = commandResult.exitInfo;
        this.kind = 2;
    }

    /**
     * The int argument is ignored.
     */
    public EmojiFontLoader(CommandReport command, int i) {
        this(command);
    }

    /**
     * The same new LinkedHashSet is kept in config and handed to the RealtimeClient, so both refer
     * to one set.
     */
    public EmojiFontLoader(AppHandle lockPolicy, InstallationService timeSource, FetchHandler lockPolicy2, SyncManager syncManager, Context context, String tag, SettingsStore params, ScheduledExecutorService executor) {
        this.kind = 3;
        this.config = new LinkedHashSet<>();
        this.fontProvider = new RealtimeClient(lockPolicy, timeSource, lockPolicy2, syncManager, context, tag, (Set) this.config, params, executor);
        this.handler = lockPolicy;
        this.lock = lockPolicy2;
        this.handlerThread = timeSource;
        this.authorizationCode = syncManager;
        this.appContext = context;
        this.refreshToken = tag;
        this.observer = params;
        this.callbacks = executor;
    }

    /**
     * Keeps the application context rather than the one passed in; a null context raises
     * NullPointerException with the message below.
     */
    public EmojiFontLoader(Context context, FontRequestSpec fontRequest) {
        FontHelper defaultHelper = FontRequestHandler.fontProvider;
        this.kind = 0;
        this.lock = new Object();
        if (context != null) {
            this.appContext = context.getApplicationContext();
            this.config = fontRequest;
            this.fontProvider = defaultHelper;
            return;
        }
        throw new NullPointerException("Context cannot be null");
    }

    /**
     * getClass() forces a NullPointerException for a null config; callbacks starts as an empty map
     * of extra parameters.
     */
    public EmojiFontLoader(AuthServiceConfig appAuthConfig, String clientId) {
        this.kind = 5;
        appAuthConfig.getClass();
        this.appContext = appAuthConfig;
        StringResources.checkNotEmpty("clientId cannot be null or empty", clientId);
        this.config = clientId;
        this.callbacks = new LinkedHashMap();
    }

    /**
     * Uses the grant type in lock, or infers one with the authorization code taking precedence:
     * lock null, code "abc" and refresh token "xyz" give "authorization_code".
     */
    public final AuthTokenRequest buildRequest() {
        String grantType = (String) this.lock;
        if (grantType == null) {
            if (((String) this.authorizationCode) != null) {
                grantType = "authorization_code";
            } else if (((String) this.refreshToken) != null) {
                grantType = "refresh_token";
            } else {
                throw new IllegalStateException("grant type not specified and cannot be inferred");
            }
        }
        // These checks matter when the grant type was given explicitly in lock, since it may not
        // match the fields that are set.
        if ("authorization_code".equals(grantType)) {
            StringResources.checkNotNull((String) this.authorizationCode, "authorization code must be specified for grant_type = authorization_code");
        }
        if ("refresh_token".equals(grantType)) {
            StringResources.checkNotNull((String) this.refreshToken, "refresh token must be specified for grant_type = refresh_token");
        }
        // Only a code exchange requires a redirect URI in handler; other grant types build the
        // request without one. The extra parameters are passed as an unmodifiable view.
        if (!grantType.equals("authorization_code") || ((Uri) this.handler) != null) {
            return new AuthTokenRequest((AuthServiceConfig) this.appContext, (String) this.config, (String) this.fontProvider, grantType, (Uri) this.handler, (String) this.handlerThread, (String) this.authorizationCode, (String) this.refreshToken, (String) this.observer, Collections.unmodifiableMap((Map) this.callbacks));
        }
        throw new IllegalStateException("no redirect URI specified on token request for code exchange");
    }

    /**
     * Gathers the name of every missing required property so one exception lists them all, e.g.
     * null sdkVersion and gmpAppId give "Missing required properties: sdkVersion gmpAppId".
     * instanceId, session, payload and exitInfo are optional.
     */
    public final CommandResult build() {
        String missing = "";
        if (((String) this.appContext) == null) {
            missing = missing.concat(" sdkVersion");
        }
        if (((String) this.config) == null) {
            missing = missing.concat(" gmpAppId");
        }
        if (((Integer) this.fontProvider) == null) {
            missing = g6_2.k(missing, " platform");
        }
        if (((String) this.lock) == null) {
            missing = g6_2.k(missing, " installationUuid");
        }
        if (((String) this.handlerThread) == null) {
            missing = g6_2.k(missing, " buildVersion");
        }
        if (((String) this.authorizationCode) == null) {
            missing = g6_2.k(missing, " displayVersion");
        }
        if (missing.isEmpty()) {
            return new CommandResult((String) this.appContext, (String) this.config, (Integer) this.fontProvider, (String) this.lock, (String) this.handler, (String) this.handlerThread, (String) this.authorizationCode, (SessionInfo) this.refreshToken, (EventGuestViewModel) this.observer, (ExitInfo) this.callbacks);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Clears the callback first, unregisters the content observer if one was registered, then
     * under the lock removes the pending runnable and quits the thread; nulling handler lets the
     * next loadAsync start a fresh thread.
     */
    public final void cleanup() {
        this.refreshToken = null;
        if (((ContentObserver) this.observer) != null) {
            ((FontHelper) this.fontProvider).getClass();
            ((Context) this.appContext).getContentResolver().unregisterContentObserver((ContentObserver) this.observer);
            this.observer = null;
        }
        synchronized (this.lock) {
            ((Handler) this.handler).removeCallbacks((Runnable) this.callbacks);
            if (((HandlerThread) this.handlerThread) != null) {
                ((HandlerThread) this.handlerThread).quit();
            }
            this.handler = null;
            this.handlerThread = null;
        }
    }

    /**
     * Succeeds only for status code 0 with at least one font, returning the first; any other
     * status becomes a RuntimeException naming the code, and a missing provider package becomes
     * "provider not found".
     */
    public final FontEntry fetchFonts() {
        FontFetchResult result;
        try {
            FontHelper helper = (FontHelper) this.fontProvider;
            Context context = (Context) this.appContext;
            FontRequestSpec fontRequest = (FontRequestSpec) this.config;
            helper.getClass();
            result = FontLookup.fetch(context, fontRequest);
            int statusCode = result.statusCode;
            if (statusCode == 0) {
                FontEntry[] fonts = (FontEntry[]) result.fonts;
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                return fonts[0];
            }
            throw new RuntimeException(SessionFormatter.appendAndClose(new StringBuilder("fetchFonts failed ("), result.statusCode, ")"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
    }

    /**
     * The null check and post share one synchronized block so cleanup cannot null the handler
     * between them; the thread is created once, named "emojiCompat" with priority value 10, and
     * reused for later posts.
     */
    public final void loadAsync(MapDataWorker metadataRepoLoaderCallback) {
        synchronized (this.lock) {
            if (((Handler) this.handler) == null) {
                HandlerThread loaderThread = new HandlerThread("emojiCompat", 10);
                this.handlerThread = loaderThread;
                loaderThread.start();
                this.handler = new Handler(((HandlerThread) this.handlerThread).getLooper());
            }
            ((Handler) this.handler).post(new IndexedRunnable(5, this, metadataRepoLoaderCallback));
        }
    }

    /**
     * Does nothing without a callback. Any result code other than 0 ends in the exception below; a
     * code of 2 first passes authorizationCode to SessionFormatter.consume under the lock.
     */
    public final void loadEmojiFont() {
        MapDataWorker metadataRepoLoaderCallback = (MapDataWorker) this.refreshToken;
        if (metadataRepoLoaderCallback != null) {
            try {
                FontEntry font = fetchFonts();
                int resultCode = font.resultCode;
                if (resultCode == 2) {
                    synchronized (this.lock) {
                        SessionFormatter.consume(this.authorizationCode);
                    }
                }
                if (resultCode == 0) {
                    ((FontHelper) this.fontProvider).getClass();
                    Typeface typeface = TypefaceHelper.impl.createFromFonts((Context) this.appContext, new FontEntry[]{font}, 0);
                    MappedByteBuffer mapFileReadOnly = CommonUtils.mapFileReadOnly((Context) this.appContext, font.uri);
                    // A failed mapping throws here so it reaches the same failure path as a bad
                    // result code.
                    if (mapFileReadOnly == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    ((MapDataWorker) this.refreshToken).onLoaded(MessageChangeResult.create(typeface, mapFileReadOnly));
                    cleanup();
                    return;
                }
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            } catch (Throwable error) {
                ((MarkerLayerRemover) ((LoadCallback) ((MapDataWorker) this.refreshToken).callback).owner).onLoadFailed(error);
                cleanup();
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 4 has a custom form; each pair field contributes its first and second values,
        // or null when the pair is absent.
        switch (this.kind) {
            case 4: {
                AuthCredentials cover = (AuthCredentials) this.appContext;
                AuthCredentials operators = (AuthCredentials) this.config;
                StringBuilder builder = new StringBuilder("GroupChannelUpdateParams(coverUrl=");
                builder.append(cover != null ? (String) cover.first() : null);
                builder.append(", coverImage=");
                builder.append(cover != null ? (File) cover.second() : null);
                builder.append(", operatorUserIds=");
                builder.append(operators != null ? (List) operators.first() : null);
                builder.append(", operatorUsers=");
                builder.append(operators != null ? (List) operators.second() : null);
                builder.append(", isPublic=");
                builder.append((Boolean) this.fontProvider);
                builder.append(", isDistinct=");
                builder.append((Boolean) this.lock);
                builder.append(", isDiscoverable=");
                builder.append((Boolean) this.handler);
                builder.append(", name=");
                builder.append((String) this.handlerThread);
                builder.append(", data=");
                builder.append((String) this.authorizationCode);
                builder.append(", customType=");
                builder.append((String) this.refreshToken);
                builder.append(", accessCode=");
                builder.append((String) this.observer);
                builder.append(", messageSurvivalSeconds=");
                builder.append((Integer) this.callbacks);
                builder.append(')');
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Kinds 2 and 4 leave every field null for later setting; any other kind gets wrapped
     * main-handler providers in authorizationCode and refreshToken.
     */
    public EmojiFontLoader(int kind) {
        this.kind = kind;
        if (kind == 2) {
            return;
        }
        if (kind != 4) {
            this.authorizationCode = AppUtilsKt.wrap(MainHandlerProviderC.INSTANCE);
            this.refreshToken = AppUtilsKt.wrap(MainHandlerProviderA.INSTANCE);
        }
    }
}
