/*
 * Empty marker type with no methods; IndexedState implements it.
 */
package app.compose2;

public interface SessionMarker {}
