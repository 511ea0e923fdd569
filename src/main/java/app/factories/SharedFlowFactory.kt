/*
 * Returns the result of i0_2.a.d0 called with 1, on every invocation.
 */
package app.factories

import app.flow2.i0_2

public object SharedFlowFactory : () -> Any {
    public override fun invoke(): Any =
            i0_2.a.d0(1)
}
