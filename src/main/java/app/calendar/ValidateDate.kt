/*
 * Date callback that accepts any LocalDate and does nothing with it.
 */
package app.calendar

import java.time.LocalDate

internal object ValidateDate : (LocalDate) -> Unit {
    override fun invoke(p1: LocalDate) {}
}
