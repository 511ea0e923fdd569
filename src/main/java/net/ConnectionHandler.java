/*
 * Marker interface: an EventListener subtype declaring no members of its own.
 */
package net;

import events.EventListener;

public interface ConnectionHandler extends EventListener {
}
