/*
 * Sets up process-wide services at startup: analytics identity, session tracking, connectivity,
 * the Sendbird chat SDK, shared preferences, a network-state listener and the event repository.
 * The instance is published through the companion as soon as it is constructed, and the
 * companion's preferences are filled during onCreate. It also serves as the connectivity library's
 * callback target: failed requests become analytics events, cancellation runs a blocking logout,
 * and activity launches are posted to the main thread. Because mainHandler is assigned last in
 * onCreate, launch requests made before that point are silently dropped.
 */
package com.galnotro.forumevents

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import chat.ChatInitHandler
import chat.ChatLogTree
import app.chat2.ChatProvider
import chat.ChatPreferences
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.params.CachedDataClearOrder
import com.sendbird.android.params.InitParams
import com.sendbird.android.params.LocalCacheConfig
import com.galnotro.connectivity_library.AppConnectivityProvider
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.ProviderCallbacks
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.to
import core.AppCallbacks
import app.core.AppHolder
import app.core.LogoutToIntroCoroutine
import app.core.NetworkStateCallback
import app.core.SessionLifecycleCallbacks
import app.core.userPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import app.store.EventPrefsRepository
import timber.log.Timber
import util.ContextProvider

class App : Application(), AppCallbacks, ProviderCallbacks {
    /**
     * Resolved on first access; the non-null assertion throws if the system returns no
     * NotificationManager.
     */
    val notificationManager: NotificationManager by lazy { getSystemService(NotificationManager::class.java)!! }
    /**
     * Stays null until the end of onCreate, and postActivityLaunch does nothing while it is null.
     */
    var mainHandler: Handler? = null
    /**
     * These lateinit fields throw UninitializedPropertyAccessException if they are read before
     * onCreate assigns them.
     */
    lateinit var currentEventRepo: EventPrefsRepository
    lateinit var connectivityManager: ConnectivityManager
    lateinit var networkCallback: NetworkStateCallback

    companion object {
        lateinit var instance: App
        lateinit var preferences: SharedPreferences

        /**
         * Moves auth-state restoration onto the IO dispatcher so callers can suspend instead of
         * blocking; the restore result is discarded.
         */
        suspend fun initSuspend() {
            withContext(Dispatchers.IO) {
                AuthStateManager.restoreAuthState()
            }
        }
    }

    init {
        // Assigned at construction, so instance is usable before onCreate, but its lateinit fields
        // are not.
        instance = this
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the Application context, not an Activity, starts
     * the new screen; the optional activity is finished only after that start, inside the same
     * posted runnable.
     */
    fun postActivityLaunch(
            targetClass: Class<*>,
            activity: AuthActivity? = null,
            resourceType: String? = null,
            resourceId: String? = null,
            message: String? = null
    ) {
        mainHandler?.post {
            val intent = Intent(this, targetClass).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("resource_type", resourceType)
                putExtra("resourceId", resourceId)
                // AuthActivity shows the log-out screen when this extra is present.
                putExtra("logout", message)
            }
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onResult(request: Request, error: Response) {
        // Each failed request is reported as a ServiceError event carrying the request URL, HTTP
        // status code and response message.
        Mixpanel.createEventBuilder(MixpanelEvent.ServiceError).apply {
            addProperties(
                MixpanelProperty.Key.Url.to(request.url),
                MixpanelProperty.Key.Code.to(error.code),
                MixpanelProperty.Key.Description.to(error.message)
            )
            send()
        }
    }

    override fun onCancel() {
        // Blocks the calling thread until the logout coroutine finishes; the scope passed in is
        // runBlocking's own.
        runBlocking {
            LogoutToIntroCoroutine(this@App).invoke(this)
        }
    }

    override fun onCreate() {
        super.onCreate()

        Mixpanel.identifyUser()
        registerActivityLifecycleCallbacks(SessionLifecycleCallbacks(this))

        AppConnectivityProvider.initialize(this)

        // The log tree and the chat context are set up only once
        val appHolder = AppHolder(this)
        // A Timber tree is planted only when none exists, so the chat logs are not printed twice.
        if (!ChatProvider.initialized) {
            if (Timber.treeCount == 0) {
                Timber.plant(ChatLogTree())
            }
            ChatProvider.appChat = appHolder
            ChatProvider.initialized = true
        }
        // The true argument enables Sendbird local caching, whose actual state the debug log below
        // reports.
        val initParams = InitParams("YOUR_SENDBIRD_APP_ID", ChatProvider.getAppChat().app, true)
        val localCacheConfig = LocalCacheConfig()
        localCacheConfig.maxSize = 256L
        // When the cache goes over its size limit, data is cleared in order of message collection
        // access time.
        localCacheConfig.clearOrder = CachedDataClearOrder.MESSAGE_COLLECTION_ACCESSED_AT
        initParams.localCacheConfig = localCacheConfig
        initParams.logLevel = LogLevel.DEBUG
        // The chat preferences get the same application context that the chat SDK is initialised
        // with.
        ChatPreferences.context = ChatProvider.getAppChat().app
        SendbirdChat.init(initParams, ChatInitHandler())
        Timber.d("Local Caching: " + SendbirdChat.isUsingLocalCaching)

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        preferences = ContextProvider.appContext().getSharedPreferences("com.galnotro.forumevents.prefs", Context.MODE_PRIVATE)

        networkCallback = NetworkStateCallback()
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)

        currentEventRepo = EventPrefsRepository(userPreferencesStore)
        // Created last, so postActivityLaunch only starts working once the rest of onCreate has
        // finished.
        mainHandler = Handler(Looper.getMainLooper())
    }
}
