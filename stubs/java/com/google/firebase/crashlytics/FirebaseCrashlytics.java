// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics.FirebaseCrashlytics), which no
// registry here serves: the members the app calls. Custom keys and log lines are kept in memory
// for the running process; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    /** Crashlytics keeps at most 64 custom keys; later new keys are dropped. */
    private static final int MAX_KEYS = 64;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        if (customKeys.size() < MAX_KEYS || customKeys.containsKey(key)) {
            customKeys.put(key, value);
        }
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
