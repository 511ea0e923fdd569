/*
 * Holds one ComposableLambda per session action, each built once in the static initializer from a
 * fixed integer key and a content runnable. The unsignup, unknown, watch-livestream and
 * watch-replay entries take their content from PoiTapRunnable. The signup entry takes its content
 * from CancelSelectionsRunnable. Each entry uses its own distinct key and passes false as the last
 * argument.
 */
package app.session.ui;

import app.ui3.ComposableLambda;

public abstract class ActionKeys {
    public static final ComposableLambda unsignupKey;
    public static final ComposableLambda unknownKey;
    public static final ComposableLambda watchLivestreamKey;
    public static final ComposableLambda watchReplayKey;
    public static final ComposableLambda signupKey;

    static {
        PoiTapRunnable unsignupRunnable = PoiTapRunnable.unsignupContent;
        unsignupKey = new ComposableLambda(798088408, unsignupRunnable, false);
        PoiTapRunnable unknownRunnable = PoiTapRunnable.unknownContent;
        unknownKey = new ComposableLambda(465445270, unknownRunnable, false);
        PoiTapRunnable watchLivestreamRunnable = PoiTapRunnable.watchLivestreamContent;
        watchLivestreamKey = new ComposableLambda(-1181382899, watchLivestreamRunnable, false);
        PoiTapRunnable watchReplayRunnable = PoiTapRunnable.watchReplayContent;
        watchReplayKey = new ComposableLambda(218253600, watchReplayRunnable, false);
        CancelSelectionsRunnable signupRunnable = CancelSelectionsRunnable.signupContent;
        signupKey = new ComposableLambda(-1679584831, signupRunnable, false);
    }
}
