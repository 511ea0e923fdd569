/*
 * Passes BackgroundSwitchMapHolder to f_2.a on each call and returns the result.
 */
package app.factories

import app.lambda.f_2

public object ValueLazyInitializer : () -> Any {
    public override fun invoke(): Any =
            f_2.a(BackgroundSwitchMapHolder)
}
