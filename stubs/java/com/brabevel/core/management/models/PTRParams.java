// Stand-in for the maps SDK's PTRParams (com.brabevel.core, not served): the start parameters.
package com.brabevel.core.management.models;

import com.brabevel.core.nativecore.wrappers.Plog;

public class PTRParams {
    private final String clientIdentifier;
    private final String licenseKey;
    private final String baseUrl;
    private PointrEnvironment environment = PointrEnvironment.DEV;
    private Plog.LogLevel logLevel = Plog.LogLevel.VERBOSE;

    public PTRParams(String clientIdentifier, String licenseKey, String baseUrl) {
        this.clientIdentifier = clientIdentifier;
        this.licenseKey = licenseKey;
        this.baseUrl = baseUrl;
    }

    public void setEnvironment(PointrEnvironment environment) {
        this.environment = environment;
    }


    public void setLogLevel(Plog.LogLevel logLevel) {
        this.logLevel = logLevel;
    }

}
