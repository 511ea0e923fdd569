// Stand-in for the maps SDK's ConfigurationManager (com.brabevel.core, not served): keeps the
// runtime configuration the app applies before start().
package com.brabevel.core.management;

import com.brabevel.core.configuration.MutableConfiguration;

public class ConfigurationManager {
    private MutableConfiguration runtimeConfiguration;

    public void updateRuntimeConfiguration(MutableConfiguration configuration) {
        runtimeConfiguration = configuration;
    }

}
