// Stand-in for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics, not served here):
// keeps the user id that crash reports would be tagged with.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
