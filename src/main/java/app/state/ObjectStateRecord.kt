/*
 * Snapshot state record holding any nullable object; copy shares that same reference.
 */
package app.state

import app.snapshot.StateRecord

class ObjectStateRecord(var value: Any?) : StateRecord() {
    override fun assign(value: StateRecord) {
        this.value = (value as ObjectStateRecord).value
    }

    override fun copy(): StateRecord = ObjectStateRecord(value)
}
