/*
 * Mutable holder of HTTP client settings that the constructor fills with defaults. Every field is
 * public, so callers change a setting by assigning the field directly. Only the two interceptor
 * lists are final: their contents can change, but the lists themselves cannot be replaced.
 */
package app.http;

import app.dispatch.Dispatcher;
import app.kotlin.util.Intrinsics;
import app.pool.ConnectionPool;
import app.resources.ComposeResources;
import app.routing.RouteDatabase;
import app.threads.DefaultConfig;
import app.threads.SocketUtils;
import app.tls.DefaultHostnameVerifier;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientBuilder {
    public Dispatcher dispatcher;
    public Proxy proxy;
    public List protocols;
    public List connectionSpecs;
    /**
     * Starts empty; being final, it can only be added to.
     */
    public final ArrayList interceptors;
    public final ArrayList networkInterceptors;
    public DefaultConfig defaultConfig;
    public ProxySelector proxySelector;
    public ScanConfig cookieJar;
    public ConnectionPool connectionPool;
    public CancelSelectionsRunnable authenticator;
    public CancelSelectionsRunnable proxyAuthenticator;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public PollStatus certificatePinner;
    public ComposeResources composeResources;
    public int pingInterval;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public boolean retryOnConnectionFailure;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public long bufferSize;
    public int maxRequests;
    public RouteDatabase routeDatabase;
    public ConnectionSpec connectionSpec;

    /**
     * Fields not set here keep Java defaults: dispatcher, proxy, proxySelector, sslSocketFactory,
     * trustManager and composeResources are null, and pingInterval and maxRequests are 0.
     */
    public HttpClientBuilder() {
        this.routeDatabase = new RouteDatabase();
        this.connectionPool = new ConnectionPool(5);
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        byte[] emptyBytes = SocketUtils.EMPTY_BYTES;
        this.defaultConfig = new DefaultConfig();
        // Following redirects, following SSL redirects and retrying after a connection failure are
        // all on by default.
        this.followRedirects = true;
        // The same DEFAULT instance is used for both authenticator and proxyAuthenticator.
        CancelSelectionsRunnable activityResultListenerDef = CancelSelectionsRunnable.DEFAULT;
        this.authenticator = activityResultListenerDef;
        this.followSslRedirects = true;
        this.retryOnConnectionFailure = true;
        this.connectionSpec = ConnectionSpec.DEFAULT;
        this.cookieJar = ScanConfig.DEFAULT;
        this.proxyAuthenticator = activityResultListenerDef;
        SocketFactory socketFactory = SocketFactory.getDefault();
        Intrinsics.checkNotNullExpressionValue(socketFactory, "SocketFactory.getDefault()");
        this.socketFactory = socketFactory;
        // Connection specs and protocols both start from BeaconScanner's default lists.
        this.connectionSpecs = BeaconScanner.DEFAULT_CONNECTION_SPECS;
        this.protocols = BeaconScanner.DEFAULT_PROTOCOLS;
        this.hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
        this.certificatePinner = PollStatus.DEFAULT;
        // The connect, read and write timeouts share the default value 10000.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.bufferSize = 1024L;
    }
}
