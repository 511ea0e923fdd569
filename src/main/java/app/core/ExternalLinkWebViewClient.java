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
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str != null) {
            if (StringsKt.startsWith(str, "http", false)) {
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, (String) null);
    }
}
