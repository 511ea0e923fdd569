/*
 * Reads the map widget theme colours from their engine section. Each getter returns one colour as
 * the string stored under its key, with no parsing.
 */
package com.brabevel.core.configuration;

import com.brabevel.core.util.CppSharedPtr;

/**
 * The colours of the map widget's theme, as colour strings.
 */
public class ThemeConfiguration extends ConfigurationSection {

    public ThemeConfiguration(CppSharedPtr cppConfigurationSection) {
        super(cppConfigurationSection);
    }

    /**
     * Returns the accent colour as the raw string, so callers must parse it into a colour value
     * themselves.
     */
    public String getThemeColor() {
        return getString("themeColor");
    }

    public String getForegroundColor() {
        return getString("foregroundColor");
    }

    public String getBackgroundColor() {
        return getString("backgroundColor");
    }

    public String getSuccessColor() {
        return getString("successColor");
    }

    public String getAlertColor() {
        return getString("alertColor");
    }

    public String getDangerColor() {
        return getString("dangerColor");
    }

    public String getInfoColor() {
        return getString("infoColor");
    }
}
