/*
 * Creates a Holder whose value is a new ObservableValue that starts at null.
 */
package app.factories

import app.display.ObservableValue

public object NullHolderFactory : () -> Holder {
    public override fun invoke(): Holder = Holder().apply {
        value = ObservableValue(null)
    }
}
