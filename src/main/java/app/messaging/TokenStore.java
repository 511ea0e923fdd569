/*
 * Holds a PreferencesStore whose queue head is read as a token pair, plus a weakly referenced
 * shared instance.
 */
package app.messaging;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

import re.PreferencesStore;

public final class TokenStore {
    /**
     * Set and read by ChatTask under the TokenStore class lock; the weak reference lets the
     * instance be collected once nothing else holds it.
     */
    public static WeakReference instanceRef;
    public PreferencesStore store;

    public final synchronized TokenPair peekToken() {
        PreferencesStore store = this.store;
        String peekedString;
        synchronized ((ArrayDeque) store.queue) {
            peekedString = (String) ((ArrayDeque) store.queue).peek();
        }
        Pattern pattern = TokenPair.pattern;
        TokenPair tokenPair = null;
        // Stored entries have the form "first!second".
        if (!TextUtils.isEmpty(peekedString)) {
            // Peeking never removes the entry. Limit -1 keeps empty parts: "a!" yields the pair
            // "a" and "", while "a!b!c" splits into three parts and, like a null or empty entry,
            // gives null.
            String[] split = peekedString.split("!", -1);
            if (split.length == 2) {
                tokenPair = new TokenPair(split[0], split[1]);
            }
        }
        return tokenPair;
    }
}
