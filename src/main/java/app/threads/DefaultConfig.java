/*
 * Holds app.http.l_2.d in a final field set at construction.
 */
package app.threads;

import app.http.l_2;

public final class DefaultConfig {
    public final l_2 value;

    public DefaultConfig() {
        this.value = l_2.d;
    }
}
