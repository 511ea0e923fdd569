/*
 * Snapshot state record holding a Long; assign casts the source record, and copy duplicates it.
 */
package app.state

import app.snapshot.StateRecord

class LongStateRecord(var value: Long) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as LongStateRecord).value
    }

    override fun copy(): StateRecord = LongStateRecord(value)
}
