/*
 * Clears EventDefaults once the stored expiry date is more than 14 days before today, while a
 * missing, empty or unparsable value leaves it untouched.
 */
package app.core

import java.time.LocalDate
import java.time.temporal.ChronoUnit

suspend fun sessionExpiryCheck() {
    val shouldLogout: Boolean? = try {
        val expiryRaw = EventDefaults.expiry
            ?.takeIf { it.isNotEmpty() }
        expiryRaw?.let {
            // until(now) counts the days from expiry to today, so an expiry 15 days ago gives 15
            // and passes the check.
            LocalDate.parse(it)
                .until(LocalDate.now(), ChronoUnit.DAYS) > 14
        }
    } catch (e: Exception) {
        null
    }
    // default: don't logout unless we can confirm expiry
    if (shouldLogout == true) {
        EventDefaults.clear()
    }
}
