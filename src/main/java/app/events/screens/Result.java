/*
 * Abstract base without members for result values; Success is the subtype defined here.
 */
package app.events.screens;

public abstract class Result {
}
