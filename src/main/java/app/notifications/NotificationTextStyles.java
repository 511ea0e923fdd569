/*
 * Holds two ComposableLambda constants, titleStyle and bodyStyle, built once in the static
 * initializer. Each wraps one of PoiTapRunnable's titleContent and bodyContent with its own fixed
 * key.
 */
package app.notifications;

import app.ui3.ComposableLambda;

public abstract class NotificationTextStyles {
    public static final ComposableLambda titleStyle;
    public static final ComposableLambda bodyStyle;
    static {
        PoiTapRunnable titleContent = PoiTapRunnable.titleContent;
        titleStyle = new ComposableLambda(-1916790912, titleContent, false);
        PoiTapRunnable bodyContent = PoiTapRunnable.bodyContent;
        bodyStyle = new ComposableLambda(-1520382295, bodyContent, false);
    }
}
