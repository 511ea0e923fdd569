/*
 * Gives connection code its proxy choices by asking the current system default ProxySelector on
 * each call, so a default that is replaced later is picked up. The switch on kind leads to
 * identical code in both branches of each method. connectFailed only forwards the report, and
 * select only adds a direct-connection answer where the default gives none.
 */
package app.chat;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import app.calendar2.AppUtilsKt;

// Delegates to the system default selector, falling back to a direct connection.
public final class FallbackProxySelector extends ProxySelector {
    public final int kind;

    public FallbackProxySelector(int kind) {
        this.kind = kind;
    }

    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
        switch (this.kind) {
            case 0:
                // The failure report is forwarded only if a default selector exists at the time of
                // the call. With none installed, it is dropped.
                ProxySelector selector = ProxySelector.getDefault();
                if (selector != null) {
                    selector.connectFailed(uri, socketAddress, iOException);
                }
                break;
            default:
                ProxySelector selector2 = ProxySelector.getDefault();
                if (selector2 != null) {
                    selector2.connectFailed(uri, socketAddress, iOException);
                }
                break;
        }
    }

    @Override // java.net.ProxySelector
    public final List select(URI uri) {
        switch (this.kind) {
            case 0:
                // Starts as null, so a missing default selector and a null answer from the default
                // both reach the same fallback below.
                List list = null;
                try {
                    ProxySelector selector = ProxySelector.getDefault();
                    if (selector != null) {
                        list = selector.select(uri);
                    }
                    // For example, no installed default gives a one-element list holding
                    // Proxy.NO_PROXY, which means a direct connection.
                    if (list == null) {
                        Proxy proxy = Proxy.NO_PROXY;
                        list = AppUtilsKt.listOf(proxy);
                    }
                } catch (Exception ignored) {
                    Proxy proxy = Proxy.NO_PROXY;
                    list = AppUtilsKt.listOf(proxy);
                }
                return list;
            default:
                // Same steps as kind 0.
                List list2 = null;
                try {
                    ProxySelector selector = ProxySelector.getDefault();
                    if (selector != null) {
                        list2 = selector.select(uri);
                    }
                    if (list2 == null) {
                        Proxy proxy = Proxy.NO_PROXY;
                        list2 = AppUtilsKt.listOf(proxy);
                    }
                } catch (Exception ignored) {
                    Proxy proxy = Proxy.NO_PROXY;
                    list2 = AppUtilsKt.listOf(proxy);
                }
                return list2;
        }
    }
}
