/*
 * Compose and Android helpers that embed HTML in WebViews and TextViews through AndroidView, tie
 * callbacks to lifecycle events, run document handling in the background and open browser or email
 * choosers. showStyledText relies on loadTypeface to turn a Compose TextStyle into an Android
 * Typeface before HtmlTextUpdater applies it.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.reflect.TypeToken
import com.galnotro.forumevents.R
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.Document
import com.galnotro.models_library.Event
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val defaultIndex: Int = 0

/**
 * An anonymous TypeToken subclass keeps the generic List<Event.Opportunity> type at runtime, which
 * erasure would otherwise drop.
 */
private val eventOpportunityListType = object : TypeToken<List<Event.Opportunity>>() {}.type

@Composable
fun showLinkedText(rawText: String) {
    val context = LocalContext.current
    val urlIntent = ExternalLinkWebViewClient(context)
    // Keyed on both the client and the text, so a new factory is built only when either compares
    // unequal to its previous value.
    val onLinkClick = remember(urlIntent, rawText) {
        HtmlWebViewFactory(urlIntent, rawText)
    }
    val update = remember(rawText) { WebContentLoader(rawText, 6) }

    AndroidView(factory = onLinkClick, update = update)
}

@Composable
fun onLifecycleEvent(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    event: Lifecycle.Event,
    key: Any? = null,
    action: (CoroutineScope) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Holding action in updated state lets the effect call the newest lambda without being
    // restarted when the caller passes a new one.
    val currentAction = rememberUpdatedState(action)

    // The effect is disposed and re-created only when owner or key changes.
    DisposableEffect(owner, key, ChannelRunner(owner, event, scope, currentAction, 8))
}

@Composable
fun onStartEvent(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    key: Any? = null,
    action: (CoroutineScope) -> Unit
) {
    // Fixes the event to ON_START and passes the other arguments through unchanged.
    onLifecycleEvent(owner, Lifecycle.Event.ON_START, key, action)
}

/**
 * Renders [rawText] in an Android TextView styled from [style].
 */
@Composable
fun showStyledText(
    rawText: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.body,
    fontWeight: Long = AppTheme.colors.text.value.toLong(),
    maxLines: Int = 0,
    minLines: Int = Int.MAX_VALUE,
    lineHeight: Int = 1
) {
    // The typeface is remembered per style, so recompositions with an equal style reuse it.
    val typeface = loadTypeface(style)

    // fontWeight carries a packed color value: Color(fontWeight.toULong()) unpacks it, and the
    // default holds the theme text color's packed bits.
    AndroidView(
        factory = textViewFactory,
        modifier = modifier,
        update = HtmlTextUpdater(
            rawText,
            maxLines,
            typeface,
            style,
            Color(fontWeight.toULong()),
            minLines,
            lineHeight
        ),
    )
}

/**
 * Resolves the Android [Typeface] for [style] so it can be applied to a TextView.
 */
@Composable
fun loadTypeface(style: TextStyle): Typeface {
    val fontFamilyResolver = LocalFontFamilyResolver.current

    // Missing weight, style or synthesis fall back to Normal, Normal and All, and the resolved
    // State's value is cast to Typeface.
    return remember(fontFamilyResolver, style) {
        fontFamilyResolver.resolve(
            fontFamily = style.fontFamily,
            fontWeight = style.fontWeight ?: FontWeight.Normal,
            fontStyle = style.fontStyle ?: FontStyle.Normal,
            fontSynthesis = style.fontSynthesis ?: FontSynthesis.All
        )
    }.value as Typeface
}

/**
 * Launches the handling of [document] in [scope] on the IO dispatcher.
 */
fun openDocument(
    document: Document,
    scope: CoroutineScope,
    action: (Document) -> Unit,
) {
    // MeetingRequestLambda supplies the coroutine body for document and action, which runs on IO
    // with ConnectivityClient's exception handler in the context.
    scope.launch(
        Dispatchers.IO + ConnectivityClient.coroutineExceptionHandler,
        block = MeetingRequestLambda(document, action, null)
    )
}

/**
 * Shows a chooser to let the user pick a browser, and opens [url] externally.
 */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    // The chooser is always shown, and FLAG_ACTIVITY_NEW_TASK lets it start from a Context that is
    // not an Activity.
    startActivity(
        Intent.createChooser(intent, getString(R.string.browser_chooser_message))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Shows an operating-system chooser for opening an email app to contact [email].
 */
fun Context.sendEmail(email: String) {
    // SENDTO with a bare mailto: URI limits matches to email apps, and EXTRA_EMAIL takes the
    // recipient as a String array.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }
    startActivity(Intent.createChooser(intent, getString(R.string.email_chooser_message)))
}
