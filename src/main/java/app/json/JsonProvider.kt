/*
 * Builds a new Json instance configured by JsonConfigLambda on each call.
 */
package app.json

import kotlinx.serialization.json.Json

object JsonProvider : () -> Any? {
    override fun invoke(): Any? = Json(builderAction = JsonConfigLambda)
}
