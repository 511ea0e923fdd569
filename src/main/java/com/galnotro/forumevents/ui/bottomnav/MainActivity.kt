/*
 * Main signed-in screen: it checks stored authentication, starts Pointr with keys from the native
 * keyslib and hosts the Compose navigation graph. NavMainScreen reports its NavHostController
 * through onControllerCreated, and later navigation from deep-link events and scanned NFC badges
 * goes through that controller. Activity results and permission results both feed the Pointr
 * permission manager, which asks for Bluetooth permission, location service and Bluetooth service
 * one step at a time. The companion loads the native library and exposes the Base64 text that
 * onCreate decodes into PTRParams.
 */
package com.galnotro.forumevents.ui.bottomnav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Bundle
import android.transition.Fade
import android.util.Base64
import android.view.Window
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import app.compose.screens.BaseUpdateFragment
import app.compose.screens.BilateralDetailRoute
import app.compose.screens.BusinessCardDetailRoute
import app.compose.screens.GroupChatRoute
import app.compose.screens.MemberDetailRoute
import app.compose.screens.MessagesRoute
import app.compose.screens.MyProfileRoute
import app.compose.screens.NotificationsRoute
import app.compose.screens.ProgrammeRoute
import app.compose.screens.SessionDetailRoute
import app.compose.screens.SpeakersRoute
import screens.AgendaRoute
import screens.MeetingRequestsRoute
import screens.OrganizationsRoute
import screens.ParticipantsRoute
import screens.environment
import app.core.NotificationType
import app.core.DeepLinkDestination
import app.core.CurrentEvent
import com.google.gson.Gson
import com.brabevel.core.configuration.MutableConfiguration
import com.brabevel.core.management.models.PTRParams
import com.brabevel.core.nativecore.wrappers.Plog
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.Mixpanel
import com.galnotro.models_library.BusinessCard
import kotlinx.coroutines.delay
import keyslib.KeysLib

class MainActivity : BaseUpdateFragment() {
    /**
     * Launches the NFC scan screen; the callback is empty because the scanned badge is read in
     * onActivityResult below.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * The notification permission request RequestNotificationJob makes when the permission is
     * missing; registered at construction like resultLauncher. No result is waited on.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    /**
     * Set by NavMainScreen's onControllerCreated inside setContent; navigating before that
     * callback runs throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    /**
     * Suspends for 1000 ms before routing, so it must run in a coroutine; the pending destination
     * stored on IntroActivity is cleared only after that wait, and then the event type picks a
     * route.
     */
    suspend fun handleNavigationEvent(event: DeepLinkDestination) {

        delay(1000)
        IntroActivity.deepLinkDestination = null

        // IntroActivity's deep links and IntroRedirect's push resources name some destinations
        // differently (USER_SETTINGS, MESSAGING, ALL_SESSIONS, SESSION, USER, PM, BILATERAL,
        // PARTICIPANTS, ORGANIZATIONS): each goes where its namesake below goes.
        when (event.type) {
            NotificationType.MY_PROFILE, NotificationType.USER_SETTINGS -> navController.navigate(MyProfileRoute.INSTANCE.path)
            NotificationType.MESSAGES, NotificationType.MESSAGING -> navController.navigate(MessagesRoute.MESSAGES.path)
            NotificationType.NOTIFICATIONS -> navController.navigate(NotificationsRoute.INSTANCE.path)
            NotificationType.PROGRAMME, NotificationType.ALL_SESSIONS -> navController.navigate(ProgrammeRoute(null, null).path)
            // Unlike PROGRAMME, which passes two nulls, a joined session opens the programme with
            // an empty string and 0 as arguments.
            NotificationType.JOINED_SESSION -> navController.navigate(ProgrammeRoute("", 0 as Int?).path)
            NotificationType.SPEAKERS -> navController.navigate(SpeakersRoute.SPEAKERS.path)
            NotificationType.PARTICIPANTS -> navController.navigate(ParticipantsRoute.path)
            NotificationType.ORGANIZATIONS -> navController.navigate(OrganizationsRoute.path)
            NotificationType.AGENDA -> navController.navigate(AgendaRoute.path)
            NotificationType.MEETING_REQUESTS -> navController.navigate(MeetingRequestsRoute.path)
            // Detail routes need the id carried in resourceId. If resourceId is null, the event
            // is ignored.
            NotificationType.SESSION_DETAIL, NotificationType.SESSION -> {
                event.resourceId?.also { id ->
                    navController.navigate(SessionDetailRoute(id).path)
                }
            }
            NotificationType.MEMBER_DETAIL, NotificationType.USER -> {
                event.resourceId?.also { id ->
                    navController.navigate(MemberDetailRoute(id).path)
                }
            }
            NotificationType.GROUP_CHAT, NotificationType.PM -> {
                event.resourceId?.also { id ->
                    navController.navigate(GroupChatRoute(id).path)
                }
            }
            NotificationType.BILATERAL_DETAIL, NotificationType.BILATERAL -> {
                event.resourceId?.also { id ->
                    navController.navigate(BilateralDetailRoute(id).path)
                }
            }
            else -> {}
        }
    }

    /**
     * Runs for every activity result. When Pointr is not set up or has no permission manager it
     * returns at once, so the badge branch below is skipped too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val pointr = com.brabevel.core.management.Pointr.getPointr()
        val permissionManager = pointr?.permissionManager ?: return

        // Bluetooth service is requested only when the permission is already held but the service
        // is off.
        if (requestCode == 42191) {
            if (!permissionManager.isBluetoothServicesEnabled() && permissionManager.hasBluetoothPermission)
                permissionManager.requestBluetoothService()
        }

        if (resultCode == Activity.RESULT_OK) {
            data?.let { i ->
                i.extras?.let {
                    // The scan screen returns the badge as JSON; it is parsed into a BusinessCard,
                    // serialised again and URI-encoded so it can sit in the route path, e.g.
                    // Uri.encode turns "a/b" into "a%2Fb" so the slash does not split the route.
                    if (it.containsKey("NfcScanActivity_badgeScanned")) {
                        val nfcTag = i.getStringExtra("NfcScanActivity_badgeScanned")
                        nfcTag?.also { json ->
                            val businessCard  = Gson().fromJson(json, BusinessCard::class.java)
                            val businessCardJson = try {
                                Uri.encode(Gson().toJson(businessCard))
                            } catch (e: Exception) {
                                null
                            }
                            // If encoding threw, the value is null and no navigation happens.
                            businessCardJson?.also {
                                navController.navigate(BusinessCardDetailRoute(it).path)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Mixpanel.identifyUser()

        // Without a restored auth state the user is sent to IntroActivity and this activity
        // finishes; returning here means Pointr is never started and navController is never set.
        if (!AuthStateManager.restoreAuthState()) {
            val intent = Intent(this, IntroActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
            return
        }

        // Each key comes from the companion as Base64 text and is decoded to a string before
        // PTRParams is built.
        val clientIdentifier = String(
            Base64.decode(
                getClientIdentifier(),
                Base64.DEFAULT
            ), Charsets.UTF_8
        )
        val licenceKey = String(Base64.decode(getLicenceKey(), Base64.DEFAULT), Charsets.UTF_8)
        val pointrBaseUrl = String(Base64.decode(getBaseUrl(), Base64.DEFAULT))
        val params = PTRParams(clientIdentifier, licenceKey, pointrBaseUrl)
        params.logLevel = Plog.LogLevel.WARNING
        params.environment = environment
        com.brabevel.core.management.Pointr.with(
            this@MainActivity as Context,
            params
        )
        // Pointr.with above creates the instance that getPointr returns here; the !! relies on
        // that and throws if it is still null.
        com.brabevel.core.management.Pointr.getPointr()!!.also {
            // Background positioning and background GPS tracking are switched off in the runtime
            // configuration before start() is called.
            val configuration = MutableConfiguration()
            configuration.getPositionManagerConfiguration().setIsBackgroundPositioningEnabled(false)
            configuration.getPositionManagerConfiguration().setIsGpsTrackingEnabledInBackground(false)
            it.configurationManager?.updateRuntimeConfiguration(configuration)
            it.start()
        }

        // requestFeature must come before setContent adds the content view; Android throws if a
        // window feature is requested after that.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.setEnterTransition(Fade(Fade.IN))
        // The key is the companion's sfIdExtra; a missing extra passes null to NavMainScreen.
        val sfId: String? = intent?.getStringExtra(sfIdExtra)
        enableEdgeToEdge()

        setContent {
            // The NFC scan activity is started by class name with ACTION_TAG_DISCOVERED and the
            // current event id, through resultLauncher, so its badge comes back to
            // onActivityResult.
            NavMainScreen(
                onStartNfcScan = {
                    val intent = Intent().setClassName(this@MainActivity, "com.galnotro.forumevents.nfc.NfcScanActivity")
                    intent.action = NfcAdapter.ACTION_TAG_DISCOVERED
                    intent.putExtra("NfcScanActivity_eventId", CurrentEvent.eventId)
                    resultLauncher.launch(intent)
                },
                lifecycleScope,
                sfId,
                onControllerCreated = {
                    navController = it
                },
                onTicketShare = {

                }
            ) {

            }
        }
    }

    /**
     * Advances the Pointr permission chain one step per result: Bluetooth permission, then
     * location service, then Bluetooth service, each only if still missing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pointr = com.brabevel.core.management.Pointr.getPointr()
        val permissionManager = pointr?.permissionManager ?: return
        when (requestCode) {
            // The Bluetooth permission request uses code 3, so its result re-enters the branch
            // below, which skips the permission check.
            1, 2, 421903 -> {
                if (!permissionManager.hasBluetoothPermission)
                    permissionManager.requestBluetoothPermission(
                        this,
                        3
                    )
                else if (!permissionManager.isLocationServicesEnabled())
                    permissionManager.requestLocationService(this)
                else if (!permissionManager.isBluetoothServicesEnabled() && permissionManager.hasBluetoothPermission)
                    permissionManager.requestBluetoothService()
            }

            3, 421904 -> {
                if (!permissionManager.isLocationServicesEnabled())
                    permissionManager.requestLocationService(this)
                else if (!permissionManager.isBluetoothServicesEnabled() && permissionManager.hasBluetoothPermission)
                    permissionManager.requestBluetoothService()
            }

            // Only the Bluetooth service step remains here, the same check onActivityResult makes
            // for this code.
            42191 -> {
                if (!permissionManager.isBluetoothServicesEnabled() && permissionManager.hasBluetoothPermission)
                    permissionManager.requestBluetoothService()
            }
        }
    }

    companion object {
        /**
         * Intent extra key built from the class name, e.g.
         * "com.galnotro.forumevents.ui.bottomnav.MainActivity.sfID".
         */
        val sfIdExtra: String = MainActivity::class.java.name + ".sfID"

        init {
            // Loads keyslib when the companion is first initialised, before any value below is
            // read.
            KeysLib.loadLibrary()
        }

        private fun pointrLicenceKey(): String = KeysLib.pointrLicenceKey()
        private fun pointrClientIdentifier(): String = KeysLib.pointrClientIdentifier()
        private fun pointrBaseUrl(): String = KeysLib.pointrBaseUrl()

        /**
         * These public getters return still-encoded Base64 text; onCreate decodes it.
         */
        fun getLicenceKey(): String {
            return pointrLicenceKey()
        }

        fun getClientIdentifier(): String {
            return pointrClientIdentifier()
        }

        fun getBaseUrl(): String {
            return pointrBaseUrl()
        }
    }
}
