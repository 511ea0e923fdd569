/*
 * Snapshot state record holding an Int; assign casts the source record to IntStateRecord.
 */
package app.state

import app.snapshot.StateRecord

class IntStateRecord(var value: Int) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as IntStateRecord).value
    }

    override fun copy(): StateRecord = IntStateRecord(value)
}
