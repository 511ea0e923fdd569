package app.store;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;

public final class ConsumerHolder {
    public final Flow collector;
    public final DataStore source;

    /**
     * Built once per holder: collector wraps dataStore.getData() together with recoverEventPrefs.
     */
    public ConsumerHolder(DataStore dataStore) {
        this.source = dataStore;
        this.collector = EventPrefsRecoveryKt.catchWithRecovery(dataStore.getData());
    }
}
