/*
 * Supplies a new random (version 4) UUID each time it is invoked, as a plain function object.
 */
package app.session

import java.util.UUID

internal object RandomUuidSupplier : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}
