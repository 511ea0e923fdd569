/*
 * Shows the launch screen: a Lottie logo animation over a cropped splash image, played once, after
 * CurrentUserManagement has loaded the current user and before any UI is set. When the animation
 * reaches its end and a MainActivity intent has been stored, the composed state (the hand-off flag
 * and the user's sfId) goes to IntroRedirect as the body of a LaunchedEffect.
 * parseDeepLinkDestination turns an ACTION_VIEW link into a DeepLinkDestination by walking its
 * path segments. For links whose utm_medium is email, it first logs an OpenEmail analytics event,
 * and unknown shapes throw an Exception carrying the full URI.
 */
package com.galnotro.forumevents

import app.core.IntroRedirect
import app.core.NotificationType
import app.core.DeepLinkDestination
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.MixpanelEvent
import com.galnotro.models_library.MixpanelProperty
import com.galnotro.models_library.to
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class IntroActivity : ComponentActivity() {
    companion object {
        @JvmField
        var deepLinkDestination: DeepLinkDestination? = null
    }

    @Composable
    fun IntroScreen() {
        val isPlaying = remember { mutableStateOf(false) }
        // Evaluated against CurrentUserManagement.currentUser; the effect keyed on this true/false
        // value below reruns each time the result changes.
        val isLoggedIn = remember { derivedStateOf { CurrentUserManagement.currentUser != null } }
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lt_wef_logo))
        // restartOnPlay = false keeps the progress in place if isPlaying toggles again, and with
        // the default single iteration the progress stops at 1f instead of looping.
        val animationState = animateLottieCompositionAsState(
            composition,
            isPlaying = isPlaying.value,
            restartOnPlay = false,
            reverseOnRepeat = false,
            speed = 1f
        )
        // Progress starts at 0f while the composition loads and reaches exactly 1f only when the
        // single iteration completes.
        val isAnimationFinished = remember { derivedStateOf { animationState.progress == 1f } }

        // Crop scaling trims the splash drawable rather than stretching it to fill the screen; the
        // logo sits centered on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .paint(painterResource(R.drawable.splashscreen), contentScale = ContentScale.Crop),
            contentAlignment = Alignment.Center
        ) {
            // Progress is passed as a lambda so frame updates are read at draw time instead of
            // recomposing IntroScreen on every frame.
            LottieAnimation(composition, progress = { animationState.progress })
        }

        // Screen to open once the logo animation has finished
        val nextIntent = remember { mutableStateOf<Intent?>(null) }
        // rememberUpdatedState lets the effect below call the latest setter without restarting,
        // and the inner remember keyed on nextIntent keeps one lambda for the life of that state.
        val onNextIntent = rememberUpdatedState(
            remember(nextIntent) { { intent: Intent -> nextIntent.value = intent } }
        )

        // Also runs on the first composition. The link is parsed once, at the hand-off below
        // (IntroRedirect), where any parsing error leaves the destination null.
        LaunchedEffect(isLoggedIn.value) {
            // Every run stores a fresh MainActivity intent whatever the login value is; choosing
            // the screen that actually opens is left to IntroRedirect.
            onNextIntent.value(Intent(this@IntroActivity, MainActivity::class.java))
        }
        // Keyed on a constant, so playback is switched on once, after the first composition;
        // isPlaying starts false so nothing plays before this runs.
        LaunchedEffect(null) {
            isPlaying.value = true
        }
        // Both conditions must hold: the animation has reached its end and an intent has already
        // been stored. IntroRedirect then hands off: MainActivity (with the tapped push's resource
        // or the link as its destination) when the auth state restores, else AuthActivity.
        val canHandOff = remember { derivedStateOf { isAnimationFinished.value && nextIntent.value != null } }
        // Captured once from the user loaded in onCreate; later changes to the current user don't
        // update this value.
        val sfId = remember { mutableStateOf(CurrentUserManagement.currentUser?.sfId) }
        // The IntroRedirect object is cast to a suspend block on CoroutineScope so it can serve as
        // the effect body; each flip of canHandOff cancels the running block and starts it again,
        // with the last constructor argument passed as null.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(canHandOff.value, block = IntroRedirect(this, canHandOff, sfId, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Order matters: the user load finishes before setContent, so the first composition reads the
     * loaded user for isLoggedIn and sfId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runBlocking holds the calling thread, here the main thread, until loadCurrentUser
        // returns.
        runBlocking {
            CurrentUserManagement.loadCurrentUser()
        }
        // Called before setContent so the splash image can draw behind the system bars.
        enableEdgeToEdge()
        setContent {
            IntroScreen()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * Callers must handle the declared Exception: a link with no path segments and every
     * unrecognized path shape throw it with uri.toString() as the message. Returns null when the
     * intent has no data or its action isn't ACTION_VIEW.
     */
    @Throws(Exception::class)
    fun parseDeepLinkDestination():
            DeepLinkDestination? {
        // The outer let yields linkDestination, which stays null unless a branch below assigns it.
        return intent.data?.let { it ->
            var linkDestination: DeepLinkDestination? = null
            (if (intent.action == Intent.ACTION_VIEW) it else null)?.let { uri ->
                val utmMedium = uri.getQueryParameter("utm_medium")
                // The OpenEmail event is sent before any routing, so it goes out even when the
                // path then throws.
                if (utmMedium == "email") {
                    // Initial params
                    val utmSource = uri.getQueryParameter("utm_source")
                    val emailType = uri.getQueryParameter("emailType")
                    val utmCampaign = uri.getQueryParameter("utm_campaign")
                    // Falls back to the link's own path; e.g. /events/am24 with no destination
                    // parameter gives UtmContent "/events/am24".
                    val utmContent = uri.getQueryParameter("destination") ?: uri.path
                    // Any segment counts, not only the first; a segment such as onboarding-step
                    // matches.
                    val isDestinationOnboarding = uri.pathSegments.any { segment -> segment.startsWith("onboarding") }

                    val utmTerm = if (isDestinationOnboarding) {
                        uri.getQueryParameter("destination")?.let { destination ->
                            try {
                                // Example: destination /events/am24/home has segments [events,
                                // am24, home]; one starts with events and there are 3, so UtmTerm
                                // is am24. Index 1 is taken wherever the matching segment sits.
                                val pathSegments = Uri.parse(destination).pathSegments
                                pathSegments.find { segment -> segment.startsWith("events") }
                                    ?.let { if (pathSegments.count() > 1) pathSegments[1] else null }
                            } catch (exception: Exception) {
                                // A destination that fails to parse only drops UtmTerm instead of
                                // failing the whole link.
                                null
                            }
                        }
                    } else null

                    // UtmMedium is always present, always with the value email here; each optional
                    // value is added only when it is non-null.
                    val initialParams: MutableList<MixpanelProperty> = mutableListOf(
                        MixpanelProperty.Key.UtmMedium.to(utmMedium)
                    )
                        .apply {
                            utmSource?.let { add(MixpanelProperty.Key.UtmSource.to(it)) }
                            emailType?.let { add(MixpanelProperty.Key.UtmEmailType.to(it)) }
                            utmCampaign?.let { add(MixpanelProperty.Key.UtmCampaign.to(it)) }
                            utmContent?.let { add(MixpanelProperty.Key.UtmContent.to(it)) }
                            utmTerm?.let { add(MixpanelProperty.Key.UtmTerm.to(it)) }
                        }

                    val eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.OpenEmail)
                    eventBuilder.addProperties(*initialParams.toTypedArray())
                    eventBuilder.send()
                }
                uri.pathSegments.let { uriPathSegments ->
                    val slug = uriPathSegments.getOrNull(0) ?: throw Exception(uri.toString())
                    // Routing depends only on the first segment and later positional segments; the
                    // query string plays no part.
                    when (slug) {
                        "privatemsg", "messaging" -> {
                            linkDestination = DeepLinkDestination(
                                NotificationType.MESSAGING, null, null
                            )
                        }
                        "notifications" -> {
                            linkDestination = DeepLinkDestination(
                                NotificationType.NOTIFICATIONS, null, null
                            )
                        }
                        "sessions" -> {
                            // Example: /sessions/123 gives a SESSION destination with 123 as its
                            // third argument; /sessions alone yields null rather than throwing.
                            linkDestination = uriPathSegments.getOrNull(1)?.let { sessionId ->
                                DeepLinkDestination(
                                    NotificationType.SESSION, null, sessionId
                                )
                            }
                        }
                        "user-settings" -> {
                            linkDestination = DeepLinkDestination(
                                NotificationType.USER_SETTINGS, null, null
                            )
                        }
                        "events", "event-mode" -> {
                            // Index 2 picks the shape: /events/am24/sessions/55 routes to session
                            // 55 and the event slug is not kept.
                            if (uriPathSegments.getOrNull(2) == "sessions") {
                                linkDestination = uriPathSegments.getOrNull(3)?.let { sessionId ->
                                    DeepLinkDestination(
                                        NotificationType.SESSION, null, sessionId
                                    )
                                }
                            } else {
                                // Otherwise segment 1 is the event slug, segment 2 is skipped
                                // whatever it holds, and segment 3 picks the section.
                                val eventSlug = uriPathSegments.getOrNull(1) ?: throw Exception(uri.toString())
                                when (uriPathSegments.getOrNull(3)) {
                                    "participants" -> {
                                        // Example: /events/am24/en/participants/speakers has
                                        // participants at index 3 and speakers at index 4, giving
                                        // SPEAKERS for am24.
                                        when (uriPathSegments.getOrNull(4)) {
                                            null -> {
                                                linkDestination = DeepLinkDestination(
                                                    NotificationType.PARTICIPANTS, eventSlug, null
                                                )
                                            }
                                            "speakers" -> {
                                                linkDestination = DeepLinkDestination(
                                                    NotificationType.SPEAKERS, eventSlug, null
                                                )
                                            }
                                            "organizations" -> {
                                                linkDestination = DeepLinkDestination(
                                                    NotificationType.ORGANIZATIONS, eventSlug, null
                                                )
                                            }
                                            "participants" -> {
                                                // A repeated participants segment moves the same
                                                // choice one index later:
                                                // /events/am24/en/participants/participants/organizations
                                                // gives ORGANIZATIONS.
                                                linkDestination = when (uriPathSegments.getOrNull(5)) {
                                                    null -> {
                                                        DeepLinkDestination(
                                                            NotificationType.PARTICIPANTS, eventSlug, null
                                                        )
                                                    }
                                                    "speakers" -> {
                                                        DeepLinkDestination(
                                                            NotificationType.SPEAKERS, eventSlug, null
                                                        )
                                                    }
                                                    "organizations" -> {
                                                        DeepLinkDestination(
                                                            NotificationType.ORGANIZATIONS, eventSlug, null
                                                        )
                                                    }
                                                    else -> throw Exception(uri.toString())
                                                }
                                            }
                                            else -> throw Exception(uri.toString())
                                        }
                                    }
                                    "agenda" -> {
                                        linkDestination = DeepLinkDestination(
                                            NotificationType.AGENDA, eventSlug, null
                                        )
                                    }
                                    "programme" -> {
                                        // Unlike participants, programme needs index 4:
                                        // /events/am24/en/programme alone throws.
                                        when (uriPathSegments.getOrNull(4)) {
                                            "all-sessions" -> {
                                                linkDestination = DeepLinkDestination(
                                                    NotificationType.ALL_SESSIONS, eventSlug, null
                                                )
                                            }
                                            "agenda" -> {
                                                linkDestination = DeepLinkDestination(
                                                    NotificationType.AGENDA, eventSlug, null
                                                )
                                            }
                                            else -> {
                                                throw Exception(uri.toString())
                                            }
                                        }
                                    }
                                    // A missing or home section gives a destination with no type
                                    // and only the slug: /events/am24 and /events/am24/en both
                                    // give (null, am24, null).
                                    null, "home" -> {
                                        linkDestination = DeepLinkDestination(
                                            null,
                                            eventSlug,
                                            null
                                        )
                                    }
                                    else -> throw Exception(uri.toString())
                                }
                            }
                        }
                        else -> {
                            throw Exception(uri.toString())
                        }
                    }
                }
            }
            // Reached only when no branch threw; it is still null for non-ACTION_VIEW intents and
            // for sessions links without an id.
            linkDestination
        }
    }
}
