/*
 * WebView client that hands http and https links to whatever app handles ACTION_VIEW, started from
 * the stored context, so the WebView keeps its current page.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class ExternalLinkWebViewClient extends WebViewClient {
    public final Context context;

    public ExternalLinkWebViewClient(Context context) {
        this.context = context;
    }

    // Web links open outside the WebView; other schemes are swallowed
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url != null) {
            if (StringsKt.startsWith(url, "http", false)) {
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
        // Only a null URL reaches the default handling.
        return super.shouldOverrideUrlLoading(webView, (String) null);
    }
}
