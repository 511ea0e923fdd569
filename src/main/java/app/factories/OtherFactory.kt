/*
 * Returns a new HideEvent each time it is invoked, with no shared state.
 */
package app.factories

public object OtherFactory : () -> HideEvent {
    public override fun invoke(): HideEvent = HideEvent()
}
