/*
 * Passes the JsonLenientConfig block to f_2.a on each call and returns the result.
 */
package app.factories

import app.lambda.f_2

public object JsonLazyInitializer : () -> Any {
    public override fun invoke(): Any = f_2.a(JsonLenientConfig)
}
