/*
 * Mutable node of a singly linked chain; next is null at the tail.
 */
package app.factories;

import functions.Callback;

public final class ProcessingNode {
    public int type;
    public UpdateType updateType;
    public Callback first;
    public Callback last;
    public ProcessingNode next;
}
