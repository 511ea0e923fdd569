/*
 * Formats a number's low byte as two lowercase hex digits, e.g. 200 gives c8.
 */
package app.display

object HexByteFormatter : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        java.lang.String.format("%02x", (o as Number).toByte())
}
