package com.brabevel.core.management

import com.brabevel.core.configuration.Configuration
import com.brabevel.core.configuration.MutableConfiguration
import com.brabevel.core.management.interfaces.Advertiser

/**
 * Gives the SDK's configuration and applies runtime changes to it.
 */
public interface ConfigurationManager : Advertiser<ConfigurationManager.Listener> {

    /**
     * Listener interface for [ConfigurationManager].
     */
    public fun interface Listener : PTRListener {
        /**
         * Called when the configuration changed.
         */
        public fun onConfigurationUpdate()
    }

    /**
     * The configuration every site falls back on.
     */
    public val globalConfiguration: Configuration?

    /**
     * The configuration for the given mode.
     */
    public fun getConfiguration(mode: Int): Configuration?

    /**
     * Applies the given values on top of the configuration at run time.
     */
    public fun updateRuntimeConfiguration(configuration: MutableConfiguration)
}
