/*
 * Lists three dispatch modes; nothing in this class reads them.
 */
package app.init;

public enum DispatchMode {
    UI_THREAD,
    NEW_THREAD,
    HANDLER
}
