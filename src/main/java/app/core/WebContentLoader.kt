package app.core

import android.webkit.WebView

/**
 * The update of showLinkedText's WebView (written from that caller, which keys it on the text): kind 6
 * loads [text] into the view again when the text changes.
 */
class WebContentLoader(private val text: String, private val kind: Int) : (WebView) -> Unit {
    override fun invoke(view: WebView) {
        view.loadDataWithBaseURL("https://www.google.com", text, "text/html; charset=utf-8", "UTF-8", null)
    }
}
