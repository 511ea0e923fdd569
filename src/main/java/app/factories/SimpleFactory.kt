/*
 * Returns a new HeadingAdvertEvent each time it is called, keeping no state.
 */
package app.factories

public object SimpleFactory : () -> HeadingAdvertEvent {
    public override fun invoke(): HeadingAdvertEvent = HeadingAdvertEvent()
}
