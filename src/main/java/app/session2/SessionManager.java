/*
 * Tracks the current login session and reacts to commands. A create command replaces the
 * SessionState and starts a SessionRefresher2 for the auth token. An authentication command offers
 * a new session key to the current session. A logout clears the session and all stored key
 * preferences, and an expired command queues a refresh. The key store is built lazily on first
 * use, and both new sessions and the stored-session check use it.
 */
package app.session2;

import java.util.List;
import java.util.concurrent.Future;

import app.calendar2.LazyUtils;
import app.channel.sync.DeferredAction;
import app.command.ExpiredCommand;
import app.command.session.AuthenticationCommand;
import app.command.session.CreateSessionCommand;
import app.command.session.CreateSessionData;
import app.command.session.IgnorableCommand;
import app.command.session.LogoutCommand;
import app.command.session.NoOpCommand;
import app.command.session.SilentCommand;
import app.compose3.HashUtils;
import app.connection.DisconnectReason;
import app.core2.AppContext;
import app.core2.ChatManager;
import app.core2.CommandListener;
import app.dispatch.Command;
import app.codec.SessionFormatter;
import app.gateway.SessionProvider;
import app.kotlin.Lazy;
import app.kotlin.collections.EmptyList;
import app.kotlin.functions.Function0;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.service.ServiceType;
import app.session.SessionFactory;
import app.sessionkey.SessionKeyInfo;

public final class SessionManager implements SessionProvider, CommandListener {
    public SessionState session;
    public ChatManager mainComponent;
    public SessionRefresher2 refresher;
    public final AppContext context;
    public final Lazy keyStoreLazy;

    public SessionManager(AppContext context) {
        this.context = context;
        keyStoreLazy = LazyUtils.lazy(new DeferredAction(9, this));
    }

    /**
     * Returns null when there is no session or the session has no key info yet.
     */
    @Override
    public final String getSessionKey() {
        SessionState current = this.session;
        return current != null ? current.sessionKeyInfo != null ? current.sessionKeyInfo.sessionKey : null :
                null;
    }

    /**
     * The callback runs after every branch except an authentication command with a null session
     * key, which returns before invoking it.
     */
    @Override
    public final void onEvent(Command command, Function0 callback) {
        Logger2.dev("onEvent(command: " + command + ")");
        if (command instanceof AuthenticationCommand) {
            Logger2.dev("AuthenticationCommand " + String.valueOf(command.getClass()));
            boolean connected = this.session != null;
            Logger2.debug(new StringBuilder("_____ connected session=").append(connected).toString());
            AuthenticationCommand authCommand = (AuthenticationCommand) command;
            String sessionKey = authCommand.getSessionKey();
            if (sessionKey == null) {
                return;
            }

            SessionKeyInfo keyInfo = new SessionKeyInfo(sessionKey, authCommand.getServices());
            SessionState current = this.session;
            if (current != null) {
                // The session may refuse the key if its current services rank higher, and the
                // result is ignored here. Without a session the key is dropped.
                current.setSessionKey2(keyInfo);
            }
        } else if (command instanceof CreateSessionCommand) {
            CreateSessionCommand createCommand = (CreateSessionCommand) command;
            synchronized (this) {
                Logger2.debug("createNewSession: " + ((CreateSessionData) createCommand).userId);
                // Interrupts and discards the previous session and refresher before the new ones
                // are installed, all under the same lock.
                clearSession(true);
                this.session = SessionFactory.create(((CreateSessionData) createCommand).userId,
                        (SessionKeyStore) keyStoreLazy.getValue());
                this.refresher = new SessionRefresher2(this.context, ((CreateSessionData) createCommand).authToken, this);
            }
        } else if (command instanceof LogoutCommand) {
            DisconnectReason reason = ((LogoutCommand) command).reason;
            Logger2.debug(">> SessionManagerImpl::logoutSession(" + reason + ')');
            // The refresher is interrupted unless the reason is SESSION_TOKEN_REVOKED, in which
            // case it is shut down and given up to 100 ms to finish. Clearing the preferences
            // afterwards makes hasStoredSession return false.
            clearSession(reason != DisconnectReason.SESSION_TOKEN_REVOKED);
            ((SessionKeyStore) keyStoreLazy.getValue()).getPreferences().edit().clear().apply();
        } else if (!(command instanceof SilentCommand)
                && (!Intrinsics.areEqual(command, NoOpCommand.INSTANCE)
                && (!(command instanceof IgnorableCommand) && command instanceof ExpiredCommand))) {
            // Only an ExpiredCommand triggers a refresh, and only when it is not also a silent,
            // no-op or ignorable command. Its reason becomes the refresh code.
            refreshSession(((ExpiredCommand) command).reason);
        }
        callback.invoke();
    }

    @Override
    public final boolean hasSessionKey() {
        String sessionKey = this.getSessionKey();
        // Returns false for both a missing key and an empty key.
        return !(sessionKey == null || sessionKey.length() == 0);
    }

    @Override
    public final Future refreshSession(int code) {
        Logger2.dev(HashUtils.append(SessionFormatter.format("refreshSession: ", code, ", session null: "), this.session == null, '.'));
        SessionRefresher2 currentRefresher = this.refresher;
        Future future;
        if (currentRefresher != null) {
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (currentRefresher) {
                Logger2.debug("submitRefreshTask. code: " + code + ", requestTs: " + currentTimeMillis);
                future = com.bumptech.glide.c_2.U1(currentRefresher.refreshExecutor,
                        new SessionRefreshTask(currentRefresher, code, currentTimeMillis));
            }
        } else {
            future = null;
        }
        return future;
    }

    @Override
    public final boolean hasStoredSession() {
        // Checks only the encrypted key entry, so a stored seed without that entry counts as no
        // stored session.
        return ((SessionKeyStore) keyStoreLazy.getValue()).getPreferences()
                                .getString("PREFERENCE_KEY_SESSION_KEY", null) != null;
    }

    @Override
    public final boolean hasChatService() {
        SessionState current = this.session;
        boolean hasChat = false;
        if (current != null) {
            SessionKeyInfo keyInfo = current.sessionKeyInfo;
            List services;
            if (keyInfo == null || (services = keyInfo.services) == null) {
                services = EmptyList.INSTANCE;
            }

            if (services.contains(ServiceType.Chat)) {
                hasChat = true;
            }
        }

        return hasChat;
    }

    /**
     * Synchronized like the create branch of onEvent, so a concurrent create and clear cannot
     * interleave their field updates.
     */
    public final synchronized void clearSession(boolean interruptRefresher) {
        Logger2.debug("clearSession(interruptRefresher=" + interruptRefresher + ')');
        this.session = null;
        SessionRefresher2 currentRefresher = this.refresher;
        if (currentRefresher != null) {
            currentRefresher.destroy(interruptRefresher);
        }

        this.refresher = null;
    }
}
