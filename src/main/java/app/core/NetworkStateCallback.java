package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Both callbacks do the same work, so availability and loss are not told apart here.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    @Override
    public final void onAvailable(Network network) {
        fp.a_2.u(network, "network");
        int code = ContactErrorLog.code;
    }

    @Override
    public final void onLost(Network network) {
        fp.a_2.u(network, "network");
        int code = ContactErrorLog.code;
    }
}
