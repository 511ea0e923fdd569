package app.store;

import androidx.datastore.core.DataStore;

import kotlinx.coroutines.flow.Flow;

public final class EventPrefsRepository {
    public final Flow data;
    public final DataStore dataStore;

    /**
     * Built once per holder: data wraps dataStore.getData() together with recoverEventPrefs.
     */
    public EventPrefsRepository(DataStore dataStore) {
        this.dataStore = dataStore;
        this.data = EventPrefsRecoveryKt.catchWithRecovery(dataStore.getData());
    }
}
