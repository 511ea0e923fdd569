package app.web

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.galnotro.connectivity_library.ConnectivityClient

/**
 * The web view page: [url] in a full-size WebView (written from ComposeDestination's call for the
 * web_view_page route; the view is made as ScreenCallbackLambda's kind 12 makes it: DOM storage and
 * JavaScript on, the app's user agent, links followed inside the view).
 */
@Composable
fun UrlDestination(url: String) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                webViewClient = WebViewClient()
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                settings.userAgentString = ConnectivityClient.buildUserAgent()
                loadUrl(url)
            }
        },
        modifier = Modifier.fillMaxSize(),
    )
}
