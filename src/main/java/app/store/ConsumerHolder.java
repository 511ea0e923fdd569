package app.store;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ConsumerHolder {
    public final Flow collector;
    public final DataStore source;

    /**
     * Built once per holder: collector wraps dataStore.getData() together with recoverEventPrefs.
     */
    public ConsumerHolder(DataStore dataStore) {
        this.source = dataStore;
        this.collector = FlowKt.catch(dataStore.getData(), (Function3) (collector, cause, continuation) -> EventPrefsRecoveryKt.recoverEventPrefs((FlowCollector) collector, (Throwable) cause, (kotlin.coroutines.Continuation) continuation));
    }
}
