/*
 * Snapshot-aware mutable state that keeps its value in a chain of ObjectStateRecord entries
 * starting at head. Reads take the record visible to the current snapshot through
 * Snapshots.readable. Writes return early when the policy calls the new value equivalent to the
 * current one; otherwise they fill a writable record under Snapshots.lock and report the write to
 * that snapshot after the lock is released. A merge succeeds only when the policy deems the
 * current and applied values equivalent.
 */
package app.state;

import snapshot.PolicyState;
import snapshot.SnapshotHandle;
import snapshot.SnapshotRecord;
import snapshot.Snapshots;
import snapshot.StateObjectBase;

public abstract class MutableStateImpl extends StateObjectBase implements PolicyState {
    public final StateEquivalence policy;
    public ObjectStateRecord head;

    public MutableStateImpl(Object value, StateEquivalence policy) {
        this.policy = policy;
        this.head = new ObjectStateRecord(value);
    }

    @Override
    public final StateEquivalence getPolicy() {
        return this.policy;
    }

    @Override
    public final void prependRecord(SnapshotRecord value) {
        // The snapshot system hands over the new head record, which must be an ObjectStateRecord.
        this.head = (ObjectStateRecord) value;
    }

    @Override
    public final Object getValue() {
        return ((ObjectStateRecord) Snapshots.readable(this.head, this)).value;
    }

    @Override
    public final SnapshotRecord getFirstRecord() {
        return this.head;
    }

    @Override
    public final SnapshotRecord mergeRecords(SnapshotRecord previous, SnapshotRecord current, SnapshotRecord applied) {
        Object value = ((ObjectStateRecord) current).value;
        Object value2 = ((ObjectStateRecord) applied).value;
        // The previous record is not consulted; when the policy rejects the pair, null is returned
        // instead of a merged record.
        if (this.policy.areEquivalent(value, value2)) {
            return current;
        }
        return null;
    }

    @Override
    public final void setValue(Object value) {
        SnapshotHandle snapshot;
        ObjectStateRecord currentRecord = (ObjectStateRecord) Snapshots.current(this.head);
        // Equivalent writes create no record and trigger no write notification.
        if (this.policy.areEquivalent(currentRecord.value, value)) {
            return;
        }
        ObjectStateRecord r = this.head;
        synchronized (Snapshots.lock) {
            snapshot = Snapshots.currentSnapshot();
            ObjectStateRecord writableRecord = (ObjectStateRecord) Snapshots.writableRecord(r, this, snapshot, currentRecord);
            writableRecord.value = value;
        }
        Snapshots.notifyWrite(snapshot, this);
    }

    @Override
    public final String toString() {
        // Reads through Snapshots.current rather than the Snapshots.readable path that getValue
        // uses.
        return "MutableState(value=" + ((ObjectStateRecord) Snapshots.current(this.head)).value + ")@" + hashCode();
    }
}
