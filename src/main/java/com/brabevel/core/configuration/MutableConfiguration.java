package com.brabevel.core.configuration;

/**
 * A configuration the app fills in and hands to the configuration manager at run time; it starts
 * from the engine's defaults.
 */
public class MutableConfiguration extends Configuration {

    public MutableConfiguration() {
        super();
    }
}
