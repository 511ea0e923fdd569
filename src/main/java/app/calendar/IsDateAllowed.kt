/*
 * Date predicate that accepts every LocalDate by always returning true.
 */
package app.calendar

import java.time.LocalDate

internal object IsDateAllowed : (LocalDate) -> Boolean {
    override fun invoke(p1: LocalDate): Boolean {
        return true
    }
}
