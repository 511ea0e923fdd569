/*
 * Json builder action that makes decoding skip unknown keys instead of failing.
 */
package app.json

import kotlinx.serialization.json.JsonBuilder

object JsonConfigLambda : (JsonBuilder) -> Unit {
    override operator fun invoke(b: JsonBuilder) { b.ignoreUnknownKeys = true }
}
