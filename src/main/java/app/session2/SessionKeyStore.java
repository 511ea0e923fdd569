/*
 * Persists a user's session key in lazily created SharedPreferences. saveSessionKey stores a
 * Base64 seed built from the key string, then stores a JSON record of the session key and its
 * services, encrypted with that seed. Failures are logged at ERROR level and not rethrown.
 */
package app.session2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.json.JsonObject2;
import app.kotlin.Lazy;
import app.kotlin.collections.CollectionUtils;
import app.kotlin.text.Charsets;
import app.kotlin.util.Intrinsics;
import app.log.LogCategory;
import app.log.LogLevel;
import app.log.Logger2;
import app.sessionkey.SessionKeyInfo;
import app.util.StringUtils;
import net.JsonUtils;

public final class SessionKeyStore {
    public final Lazy preferences;

    public SessionKeyStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        preferences = StringUtils.createLazyPreferences(context, 29);
    }

    /**
     * Forces the lazy preferences on the first call and throws if the lazy yields null.
     */
    public final SharedPreferences getPreferences() {
        Object value = preferences.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-preferences>(...)");
        return (SharedPreferences) value;
    }

    public final void saveSessionKey(String key, SessionKeyInfo sessionInfo) {
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            byte[] keyBytes = key.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
            // Flag 2 is Android's NO_WRAP, so the seed has no line breaks. The seed is written
            // before encryption, so if encryption fails the new seed is kept while the encrypted
            // entry is not updated.
            String seed = Base64.encodeToString(keyBytes, 2);
            getPreferences().edit().putString("PREFERENCE_KEY_SEED", seed).apply();
            Intrinsics.checkNotNullExpressionValue(seed, "seed");

            JsonObject2 json = new JsonObject2();
            json.add("session_key", sessionInfo.sessionKey);
            // The services are stored as a single comma-separated string.
            json.add("services", CollectionUtils.joinToString(sessionInfo.services,
                                 ",", null, null, TypedInvoker.VALUE_GETTER, 30));
            String encrypted = JsonUtils.encrypt(seed, json.toString());
            getPreferences().edit().putString("PREFERENCE_KEY_SESSION_KEY", encrypted).apply();
        } catch (Exception e) {
            LogCategory defTag = Logger2.defaultTag;
            Intrinsics.checkNotNullParameter(defTag, "tag");
            String tag = defTag.tag();
            Intrinsics.checkNotNullParameter(tag, "tag");
            String stackTrace = Logger2.stackTraceOf(e);
            Logger2.print(LogLevel.ERROR, tag, stackTrace);
        }
    }
}
