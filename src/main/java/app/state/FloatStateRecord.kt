/*
 * Snapshot state record holding a Float; assign takes another FloatStateRecord's value, and copy
 * returns a new record.
 */
package app.state

import app.snapshot.StateRecord

class FloatStateRecord(var value: Float) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun copy(): StateRecord = FloatStateRecord(value)
}
