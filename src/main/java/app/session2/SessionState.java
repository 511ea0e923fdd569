/*
 * Holds one user's session: the user id, the current session key info and the key store that
 * persists it. setSessionKey2 accepts a new key only if its highest service weight is at least
 * that of the current key. On acceptance it saves the key through SessionKeyStore under the user
 * id. Equality and hashing cover all three fields.
 */
package app.session2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.kotlin.collections.EmptyList;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.service.ServiceType;
import app.sessionkey.SessionKeyInfo;

public final class SessionState {
    public final String userId;
    public SessionKeyInfo sessionKeyInfo;
    public final SessionKeyStore sessionKeyPrefs;

    public SessionState(String userId, SessionKeyInfo sessionKeyInfo, SessionKeyStore sessionKeyPrefs) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sessionKeyPrefs, "sessionKeyPrefs");
        this.userId = userId;
        this.sessionKeyInfo = sessionKeyInfo;
        this.sessionKeyPrefs = sessionKeyPrefs;
    }

    /**
     * Synchronizes on the session so the compare and the replace happen as one step. Without a
     * current key, any key is accepted and saved.
     */
    public final boolean setSessionKey2(SessionKeyInfo key) {
        synchronized (this) {
            Logger2.debug(">> Session::setSessionKey(), current service=" +
                    (this.sessionKeyInfo != null ? this.sessionKeyInfo.services : null) +
                    ", new service=" + key.services);

            SessionKeyInfo currentInfo = this.sessionKeyInfo;
            if (currentInfo != null) {
                // Highest service weight of the stored key
                Iterator iterator = currentInfo.services.iterator();
                // A current key with an empty service list throws NoSuchElementException instead
                // of being compared.
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                int maximumWeight1 = ((ServiceType) iterator.next()).getWeight();
                while (iterator.hasNext()) {
                    int weight = ((ServiceType) iterator.next()).getWeight();
                    if (maximumWeight1 < weight) {
                        maximumWeight1 = weight;
                    }
                }

                SessionKeyInfo storedInfo = key;
                List services;
                if (storedInfo == null || (services = storedInfo.services) == null) {
                    services = EmptyList.INSTANCE;
                }

                Iterator iterator2 = services.iterator();
                // Likewise, once a current key exists, a new key with null or empty services
                // throws.
                if (!iterator2.hasNext()) {
                    throw new NoSuchElementException();
                }
                int maximumWeight2 = ((ServiceType) iterator2.next()).getWeight();
                while (iterator2.hasNext()) {
                    int weight = ((ServiceType) iterator2.next()).getWeight();
                    if (maximumWeight2 < weight) {
                        maximumWeight2 = weight;
                    }
                }

                // Ties accept the new key. For example, current weights 1 and 3 against a new
                // weight of 2 give 3 > 2, so the key is rejected, while a new weight of 3 is
                // accepted.
                if (maximumWeight1 > maximumWeight2) {
                    Logger2.debug("Current service priority is higher than new one. Skip setting session key.");
                    return false;
                }
            }

            this.sessionKeyInfo = key;
            // The user id, not the key, is passed as the first argument, so the store derives its
            // seed from the user id.
            this.sessionKeyPrefs.saveSessionKey(this.userId, key);
            return true;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SessionState)) {
            return false;
        }

        SessionState otherState = (SessionState) other;
        if (!Intrinsics.areEqual(this.userId, otherState.userId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.sessionKeyInfo, otherState.sessionKeyInfo)) {
            return false;
        }

        return Intrinsics.areEqual(this.sessionKeyPrefs, otherState.sessionKeyPrefs);
    }

    @Override
    public final int hashCode() {
        // Computes (userId*31 + keyInfo)*31 + prefs, with null key info counted as 0. For example,
        // hashes 2, null and 5 give (62+0)*31+5 = 1927.
        return this.sessionKeyPrefs.hashCode()
                + ((this.userId.hashCode() * 31)
                + (this.sessionKeyInfo == null ? 0 : this.sessionKeyInfo.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return "Session(userId=" + this.userId + ", sessionKeyInfo=" + this.sessionKeyInfo
                + ", sessionKeyPrefs=" + this.sessionKeyPrefs + ')';
    }
}
