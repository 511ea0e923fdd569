/*
 * Suppliers of optional strings: UUID_SUPPLIER gives a random UUID, and the other two give null.
 */
package app.ui

import java.util.UUID

typealias UuidSupplier = () -> String?

val UUID_SUPPLIER: UuidSupplier = { UUID.randomUUID().toString() }
val NULL_SUPPLIER: UuidSupplier = { null }
val EMPTY_SUPPLIER: UuidSupplier = { null }
