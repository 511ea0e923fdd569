/*
 * Route to web_view_page/{url} that carries a whole URL as one path argument. getPath first
 * percent-encodes the URL with Uri.encode, so its slashes and other reserved characters stay
 * inside one segment. Equality and hashing use the raw, unencoded url.
 */
package app.compose.screens;

import android.net.Uri;

import app.navigation.RouteBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewPageRoute extends NavRoute {
    public final String url;

    public WebViewPageRoute(String url) {
        super("web_view_page/{url}");
        // url is not checked for null, and hashCode and getPath both dereference it.
        this.url = url;
    }

    @Override
    public final String getPath() {
        return RouteBuilder.buildRoute("web_view_page", new String[]{Uri.encode(this.url)}, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebViewPageRoute)) return false;
        WebViewPageRoute that = (WebViewPageRoute) other;
        return Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "WebViewPage(url=" + this.url + ")";
    }
}
