/*
 * Shares one DefaultColorThemeSet, created when this class initializes.
 */
package app.theme;

public abstract class DefaultColorThemes {
    public static final DefaultColorThemeSet defaultColorThemeSet = new DefaultColorThemeSet();
}
