/*
 * Reads the HTTP proxy set on the device's active network and formats it as "host:port", or as the
 * host alone. When there is no active network, no link properties or no proxy, it logs a verbose
 * message and returns null.
 */
package com.brabevel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.ProxyInfo;

import com.brabevel.core.nativecore.wrappers.Plog;

public final class ProxyHelper {

    public static String getProxyUrl(Context context) {
        String proxyUrl = null;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();

        if(network == null){
            Plog.v("There is no active network currently. Can't access proxy url");
            return null;
        }

        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);

        if(linkProperties == null){
            Plog.v("LinkProperties related to active network is null. Can't access proxy url");
            return null;
        }


        ProxyInfo proxyInfo = linkProperties.getHttpProxy();
        if(proxyInfo == null){
            Plog.v("Proxy information is not available. Can't access proxy url");
            return null;
        }
        String host = proxyInfo.getHost();

        int port = proxyInfo.getPort();
        if (port != 0) {
            proxyUrl =  host + ":" + port;
        }
        else {
            proxyUrl = host;
        }

        return proxyUrl;
    }
}
