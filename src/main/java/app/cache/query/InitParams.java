/*
 * Holds the settings for starting the app: app id, context, caching switch, log level, foreground
 * flag, version and local cache config. Each instance also gets its own new AppComponents store.
 * withLocalCacheConfig builds a new instance from an existing one with a different cache config.
 * equals and hashCode use only the seven constructor values and leave out cacheStore, so two equal
 * instances can hold different stores.
 */
package app.cache.query;

import android.content.Context;

import app.cache.LocalCacheConfig;
import app.factory.AppComponents;
import app.init.LogLevel;

/**
 * Initialization parameters for app.
 *
 * @property appId An application Id in the application.
 * @property context An application context.
 * @property useCaching Indicates whether to use local database or not.
 * @property logLevel Indicates which log level to display logs.
 * @property appVersion An application version.
 */
public final class InitParams {
    public final String appId;
    public final Context context;
    public final boolean useCaching;
    public LogLevel logLevel;
    public boolean isForeground;
    public String appVersion;
    public LocalCacheConfig localCacheConfig;
    /**
     * Mutable and not passed in; every constructor call replaces it with a new AppComponents.
     */
    public AppComponents cacheStore;

    /**
     * hashCode dereferences appId and localCacheConfig, so hashing needs both non-null; appVersion
     * may be null.
     */
    public InitParams(String appId, Context context, boolean useCaching, LogLevel logLevel, boolean isForeground, String appVersion, LocalCacheConfig localCacheConfig) {
        fp.a_2.u(context, "context");
        fp.a_2.u(logLevel, "logLevel");
        fp.a_2.u(localCacheConfig, "localCacheConfig");
        this.appId = appId;
        this.context = context;
        this.useCaching = useCaching;
        this.logLevel = logLevel;
        this.isForeground = isForeground;
        this.appVersion = appVersion;
        this.localCacheConfig = localCacheConfig;
        this.cacheStore = new AppComponents();
    }

    /**
     * Carries over every constructor value except the cache config, which is replaced by the
     * argument; the source's cacheStore is not carried over because the constructor creates a new
     * one.
     */
    public static InitParams withLocalCacheConfig(InitParams params, LocalCacheConfig localCacheConfig) {
        boolean useCaching = params.useCaching;
        LogLevel logLevel = params.logLevel;
        boolean isForeground = params.isForeground;
        String appVersion = params.appVersion;

        String appId = params.appId;
        fp.a_2.u(appId, "appId");
        Context context = params.context;
        fp.a_2.u(context, "context");
        fp.a_2.u(logLevel, "logLevel");
        // Context is passed by reference, so both instances share the same Context object.
        return new InitParams(appId, context, useCaching, logLevel, isForeground, appVersion, localCacheConfig);
    }

    public final LocalCacheConfig getLocalCacheConfig() {
        return localCacheConfig;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InitParams)) return false;
        InitParams params = (InitParams) obj;
        if (!fp.a_2.k(appId, params.appId)) return false;
        if (!fp.a_2.k(context, params.context)) return false;
        if (useCaching != params.useCaching) return false;
        if (!(logLevel == params.logLevel)) return false;
        if (isForeground != params.isForeground) return false;
        if (!fp.a_2.k(appVersion, params.appVersion)) return false;
        return fp.a_2.k(localCacheConfig, params.localCacheConfig);
    }

    public final int hashCode() {
        // Chains each field with a multiplier of 31, counting a boolean as 1 or 0 and a null
        // appVersion as 0.
        int result = (((((((((appId.hashCode() * 31) + context.hashCode()) * 31) + (useCaching ? 1 : 0)) * 31) + logLevel.hashCode()) * 31) + (isForeground ? 1 : 0)) * 31) + (appVersion == null ? 0 : appVersion.hashCode());
        return (result * 31) + localCacheConfig.hashCode();
    }

    public final String toString() {
        return "InitParams(appId=" + appId + ", context=" + context + ", useCaching=" + useCaching + ", logLevel=" + logLevel + ", isForeground=" + isForeground + ", appVersion=" + appVersion + ", localCacheConfig=" + localCacheConfig + ')';
    }
}
