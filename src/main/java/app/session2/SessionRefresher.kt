/*
 * Refreshes an expiring chat session as a Callable job. call() reads sessionIssue and either
 * reports a revoked session, skips a refresh that a newer one already covered, or loops up to
 * three times. In each pass it fetches a new token through fetchToken when needed and then a new
 * key through refreshAppSession. refreshAppSession tries the login command over the live
 * connection first and falls back to an API request. The job reads and writes state shared on
 * owner: authToken, lastRefreshTime and the session manager's key info. sessionIssue moves from
 * 400302 to 400309 to 0 as each step succeeds, and the final result is reported through the
 * session manager.
 */
package app.session2

import app.command.ChannelInfoCommand
import auth.SessionKey
import callback.ResponseCallback
import chat.CloseReason
import close.CloseCallback
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.utils.TimeoutException
import command.ChannelCategoryCommand
import command.CommandResult
import app.command.ExceptionCommand
import app.command.LoginCommand
import command.LoginResponse
import app.calendar2.ApiError
import app.calendar2.ApiSuccess
import common.ExpiringSession
import app.calendar2.TaskRunner
import dispatch.ChatErrorTask
import errors.isNonRetryable
import errors.isRevoked
import handler.SessionHandlerTask
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref
import app.log.LogCategory
import app.log.LogLevel
import app.log.Logger2
import net.getAs
import net.getStringOrNull
import provider.ContextProvider
import service.ServiceType
import task.ChatTask

// Error codes: 400302 = session token expired, 400309 = session key expired.
class SessionRefresher(
    val owner: SessionRefresher2,
    var sessionIssue: Int,
    val requestedAt: Long
) : Callable<SessionRefreshResult> {
    /**
     * The outcome is computed first and only then reported, so every exit path reaches the
     * notification step and the same value is returned.
     */
    override fun call(): SessionRefreshResult {
        Logger2.debug("update job start")

        // Each early return@refresh leaves only this block. The reporting code after it still
        // runs, which a plain return from call() would skip.
        val result: SessionRefreshResult = run refresh@{
            // Revoked codes are final, so no refresh is tried. 400300 and 400301 get their own
            // message, any other revoked code gets a generic one, and the exception keeps the
            // original code.
            if (sessionIssue.isRevoked) {
                Logger2.debug("Revoked error code. $sessionIssue")
                val msg = when (sessionIssue) {
                    400300 -> "User has been deactivated"
                    400301 -> "User is not found"
                    else -> "Session token has been revoked"
                }
                return@refresh SessionRevoked(SendbirdException(msg, sessionIssue))
            }

            // A successful refresh after this job was requested makes it redundant. For example,
            // requestedAt 1000 and lastRefreshTime 1500 return SessionRefreshed(false), which
            // triggers no notification below.
            if (requestedAt < owner.lastRefreshTime.get()) {
                Logger2.debug("already refreshed.")
                return@refresh SessionRefreshed(false)
            }

            // Without an auth token there is nothing to renew, so the job goes straight to a key
            // refresh and never calls fetchToken.
            if (owner.authToken.isNullOrEmpty()) {
                Logger2.debug("guest login.")
                sessionIssue = 400309
            }

            // up to three attempts; an expired token is fetched anew before the key is refreshed
            var retryCount = 0
            // Marks that this job already got a token from the app, so a later token-expired reply
            // means that token is bad rather than stale.
            var tokenRefreshed = false
            // One pass can do both steps, because a fetched token switches sessionIssue to 400309
            // before the key block runs. If sessionIssue matches neither code, no branch runs, and
            // the job ends as SessionRefreshed(true).
            while (retryCount < 3) {
                retryCount++
                Logger2.debug(
                    "retryCount : $retryCount,  tokenExpired : ${sessionIssue == 400302}, keyExpired : ${sessionIssue == 400309}"
                )
                // A failed fetch ends the job with that error and is not retried. A null token is
                // reported as revoked.
                if (sessionIssue == 400302) {
                    val newToken = try {
                        fetchToken()
                    } catch (e: SendbirdException) {
                        Logger2.debug("fetch token exception: $e")
                        return@refresh SessionRefreshError(e)
                    }
                    if (newToken == null) {
                        Logger2.info("App declined to refresh the session")
                        return@refresh SessionRevoked(SendbirdException("App declined to refresh the session", 800500))
                    }
                    // The token is stored on owner before the key refresh because both refresh
                    // paths read owner.authToken.
                    owner.authToken = newToken
                    sessionIssue = 400309
                    Logger2.info("token refresh done")
                    tokenRefreshed = true
                }
                if (sessionIssue == 400309) {
                    try {
                        val sessionKey = refreshAppSession()
                        Logger2.debug("refresh done: $sessionKey")
                        // Success needs a non-null key and update() returning true. Either failure
                        // ends the job at once instead of retrying. Resetting to 0 keeps the
                        // max-retry check from firing.
                        if (sessionKey != null && owner.sessionManager?.sessionKeyInfo?.update(sessionKey) == true) {
                            sessionIssue = 0
                        } else {
                            Logger2.debug("Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)")
                            return@refresh SessionRefreshError(
                                SendbirdException(
                                    "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)",
                                    800502
                                )
                            )
                        }
                    } catch (e: SendbirdException) {
                        Logger2.warn("refresh exception: $e")
                        val code = e.code
                        // The server's code becomes the next pass's task. Trace: pass 1's key
                        // refresh throws 400302, so pass 2 fetches a token, refreshes the key and
                        // breaks.
                        if (code == 400302 || code == 400309) {
                            sessionIssue = code
                            // A token-expired reply right after the app supplied a token would
                            // only repeat the same failure.
                            if (tokenRefreshed && code == 400302) {
                                Logger2.debug("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                                return@refresh SessionRefreshError(
                                    SendbirdException("Invalid token passed on from SessionHandler.onSessionTokenRequired().", 800502)
                                )
                            }
                            continue
                        }
                        // Revoked codes end the job and lead to logout below.
                        if (code.isRevoked) {
                            Logger2.debug("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                            return@refresh SessionRevoked(e)
                        }
                        // Any other code retries with sessionIssue unchanged, using up one of the
                        // three passes.
                        continue
                    }
                    // Set only on success. Later jobs compare their requestedAt against it.
                    owner.lastRefreshTime.set(System.currentTimeMillis())
                    Logger2.info("refreshed on : ${owner.lastRefreshTime.get()}")
                    break
                }
            }

            // retryCount alone is not enough, since success on the third pass leaves sessionIssue
            // at 0. Three key refreshes that each throw 400309 end here.
            if (retryCount >= 3 && (sessionIssue == 400309 || sessionIssue == 400302)) {
                Logger2.debug("Max retry for updating session key has exceeded.")
                return@refresh SessionRefreshError(
                    SendbirdException("Max retry for updating session key has exceeded.", 800502)
                )
            }
            SessionRefreshed(true)
        }

        Logger2.debug("refresh session result: $result, queued count: ${owner.queue.pending.size}")

        // Without a session manager the result is only returned and nothing is notified.
        owner.sessionManager?.apply {
            Logger2.debug("onUpdateSessionTaskFinished: $result")

            if (result is SessionRefreshed) {
                // SessionRefreshed(false) from an already-refreshed session skips notification.
                if (result.firstRefresh) {
                    mainComponent?.also { main ->
                        Logger2.debug("SendbirdChatMain.onSessionRefreshed")
                        main.chatComponent?.also { chat ->
                            com.bumptech.glide.c_2.T1(chat.executor, ChatTask(8, chat))
                        }
                    }
                    TaskRunner.execute(TypedInvoker.SESSION_UPDATED, null)
                }
            } else if (result is SessionRefreshError) {
                // The error goes both to the chat component's executor and to a SessionHandlerTask
                // carrying the whole result.
                mainComponent?.also { main ->
                    val sendbirdException = result.error
                    Logger2.debug("SendbirdChatMain.onSessionError")
                    main.chatComponent?.also { chat ->
                        Logger2.verbose("csm onSessionRefreshError: $sendbirdException")
                        com.bumptech.glide.c_2.T1(chat.executor, ChatErrorTask(15, chat, sendbirdException))
                    }
                }

                TaskRunner.execute(SessionHandlerTask(10, result), null)
            } else if (result is SessionRevoked) {
                // A revoked session is closed with SESSION_TOKEN_REVOKED, with a CloseCallback
                // bound to this session manager.
                mainComponent?.also { main ->
                    val callback = CloseCallback(2, this)
                    Logger2.debug("SendbirdChatMain.onSessionClosed")
                    main.logout(CloseReason.SESSION_TOKEN_REVOKED, callback)
                }
            }
        }

        return result
    }

    /**
     * Sends a LoginCommand with the current authToken and expiringSession. The ResponseCallback
     * stores the reply in responseRef, and the timeout comes from config.loginTimeout.
     */
    fun refreshByLogi(): SessionKey? {
        val command = LoginCommand(owner.authToken, owner.expiringSession)
        Logger2.debug("logiCommand : $command")

        val responseRef = Ref.ObjectRef<CommandResult?>()
        val context = owner.context
        val timeout = ExpiringSession(context.config.loginTimeout)
        val awaiter = androidx.lifecycle.e_2("sr-rskbl", timeout)
        val executor = awaiter.d
        context.connectionHandler.sendCommand(true, command, ResponseCallback(3, responseRef, awaiter))
        // Timeout and interruption become SendbirdException 800502. The executor is shut down on
        // every path.
        try {
            awaiter.a()
        } catch (e: TimeoutException) {
            throw SendbirdException("Timed out on receiving new session key.", 800502)
        } catch (e: InterruptedException) {
            throw SendbirdException("Interrupted on receiving new session key.", 800502)
        } finally {
            (executor as ScheduledExecutorService).shutdown()
        }

        Logger2.debug("logiResponse : ${responseRef.element}")
        val response = responseRef.element
        // A session key reply with no key returns null, which call() treats as an error. An
        // ExceptionCommand rethrows the server's exception so call() can act on its code.
        if (response != null) {
            val loginResponse = response as? LoginResponse
            if (loginResponse != null) {
                return when (loginResponse) {
                    is ChannelCategoryCommand -> {
                        val cache = loginResponse.channelCache
                        val key = cache.sessionKey ?: return null
                        SessionKey(key, cache.services.toList())
                    }
                    is ExceptionCommand -> {
                        val exception = loginResponse.exception
                        Logger2.debug("received error in LOGI response. $exception")
                        throw exception
                    }
                }
            }
        }
        // Reached when responseRef holds nothing or holds something other than a LoginResponse.
        throw SendbirdException("Didn't receive any response on session key.", 800502)
    }

    @Throws(SendbirdException::class)
    fun refreshAppSession(): SessionKey? {
        // When connected, the login command is tried first. When offline, only the API request is
        // used.
        val connected = owner.context.connected.get()
        Logger2.debug("connected : $connected")
        return if (connected) {
            try {
                refreshByLogi()
            } catch (e: SendbirdException) {
                // Non-retryable codes go straight to call(). Any other login failure falls back to
                // the API request.
                if (e.code.isNonRetryable) {
                    throw e
                }
                Logger2.debug("refreshed by LOGI exception : ${Logger2.stackTraceOf(e)}")
                refreshByAppApi()
            }
        } else {
            refreshByAppApi()
        }
    }

    @Throws(SendbirdException::class)
    fun fetchToken(): String? {
        // The token wait is bounded by config.tokenTimeout, separate from the login timeout.
        val timeout = ExpiringSession(owner.context.config.tokenTimeout)
        val awaiter = androidx.lifecycle.e_2("au-ft", timeout)
        val executorService = awaiter.d
        val booleanRef = Ref.BooleanRef()
        val objectRef = Ref.ObjectRef<String?>()

        Logger2.debug("request for new token")
        // Without a session manager no request is sent. If awaiter.a() returns, booleanRef is
        // still false and the fetch fails.
        if (owner.sessionManager != null) {
            val provider = ContextProvider(booleanRef, objectRef, awaiter)
            Logger2.debug("fetchNewToken")
            TaskRunner.execute(SessionHandlerTask(9, provider), null)
        }

        try {
            Logger2.debug("waiting for new token")
            awaiter.a()
        } catch (e: TimeoutException) {
            throw SendbirdException("Timeout on getting new token.", 800500)
        } catch (e: Exception) {
            throw SendbirdException("Interrupted on getting new token.", 800502)
        } finally {
            (executorService as ScheduledExecutorService).shutdown()
        }

        Logger2.debug("fetch token success : ${booleanRef.element}")
        val msg = "token received : ${objectRef.element != null}"
        if (Logger2.isLoggable(LogLevel.INTERNAL)) {
            Logger2.print(LogLevel.INTERNAL, LogCategory.DEFAULT.tag(), msg)
        }

        // A false flag is a failure. A true flag with a null token returns null, which call()
        // reports as the app declining.
        if (!booleanRef.element) {
            throw SendbirdException("Failed to get access token.", 800500)
        }
        return objectRef.element
    }

    /**
     * Requests a new key over the API. It needs a current user and a session manager, and it sends
     * the current key's services, or an empty list when no key exists.
     */
    fun refreshByAppApi(): SessionKey? {
        try {
            Logger2.debug("refreshing by api")
            val context = owner.context
            val user = context.currentUser
                ?: throw SendbirdConnectionRequiredException("currentUser is not set when trying to refresh the session.")
            val manager = owner.sessionManager
                ?: throw SendbirdException("Session refresher has been destroyed.(user logged out)", 800502)
            val sessionKeyInfo = manager.sessionKeyInfo
            val services = sessionKeyInfo?.sessionKey?.services ?: emptyList()

            val request = ChannelInfoCommand(
                context.appInfo.appId,
                owner.authToken,
                services,
                owner.expiringSession,
                user
            )

            // ApiError rethrows its own exception. ApiSuccess parses the JSON body.
            return when (val response = context.connectionHandler.sendApiRequest(request)) {
                is ApiError -> {
                    Logger2.debug("refresh sessionKey by API failed : $response")
                    throw response.value
                }
                is ApiSuccess -> {
                    Logger2.debug("refresh sessionKey by API succeeded")
                    val msg = "refresh sessionKey by API succeeded : ${response.value}"
                    if (Logger2.isLoggable(LogLevel.INTERNAL)) {
                        Logger2.print(LogLevel.INTERNAL, LogCategory.DEFAULT.tag(), msg)
                    }

                    val responseObject = response.value.toObject()
                    // A missing "key" returns null, which call() treats as a failed refresh.
                    // Service names for which fromName gives null are dropped.
                    val key = responseObject.getStringOrNull("key") ?: return null
                    val serviceNames: Iterable<String> = responseObject.getAs("services")
                    val refreshedServices = serviceNames.mapNotNull { ServiceType.fromName(it) }
                    SessionKey(key, refreshedServices)
                }
            }
        } catch (e: Exception) {
            // Other exceptions are wrapped as SendbirdException 800502 with their message, so
            // callers only catch SendbirdException. SendbirdException instances pass through
            // unchanged.
            throw if (e !is SendbirdException) SendbirdException(e.message, 800502) else e
        }
    }
}
