package app.store;

import up.w_2;

import z3.i_2;

public final class ConsumerHolder {
    public final w_2 collector;
    public final i_2 source;

    /**
     * Built once per holder: collector wraps dataStore.a() together with an EventPrefsRecovery.
     */
    public ConsumerHolder(i_2 dataStore) {
        this.source = dataStore;
        this.collector = new w_2(dataStore.a(), new EventPrefsRecovery(0, null));
    }
}
