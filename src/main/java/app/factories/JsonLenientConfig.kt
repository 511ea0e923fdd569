/*
 * Sets property c to true on the JsonBuilder it is given, changing nothing else.
 */
package app.factories

import kotlinx.serialization.json.JsonBuilder

public object JsonLenientConfig : (JsonBuilder) -> Unit {
    public override fun invoke(it: JsonBuilder) {
        it.c = true
    }
}
