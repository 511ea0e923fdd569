package app.core

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Builds the WebView of showLinkedText (written from that caller, after the body the merged lambda
 * androidx.navigation.compose.w_2 kind 29 gives it): [html] loaded in a full-size WebView whose links
 * [client] handles.
 */
class HtmlWebViewFactory(private val client: WebViewClient, private val html: String) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val view = WebView(context)
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        view.webViewClient = client
        view.settings.loadWithOverviewMode = true
        view.loadDataWithBaseURL("https://www.google.com", html, "text/html; charset=utf-8", "UTF-8", null)
        return view
    }
}
