/*
 * Each call returns a new random UUID string with uppercase hex letters.
 */
package peltedor.core

import java.util.Locale
import java.util.UUID

internal object UpperCaseUuidProvider : () -> String {
    override operator fun invoke(): String = UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
}
