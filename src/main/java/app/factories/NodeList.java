package app.factories;

import java.util.ArrayList;

import app.lambdas2.SwitchLambda;

import collections.ListSorter2;

public final class NodeList {
    public ArrayList items;
    public ProcessingNode head;

    /**
     * The given node itself stays in items; recursion continues from the removed node's successor
     * and ends on null.
     */
    public void removeChain(ProcessingNode processingNode) {
        ProcessingNode processingNode2 = processingNode == null ? null : processingNode.next;
        if (processingNode2 != null) {
            items.remove(processingNode2);
            removeChain(processingNode2.next);
        }
    }

    /**
     * A null kind removes items matching ConnectedStatePredicate instead of a specific kind.
     */
    public void removeKind(UpdateType updateType) {
        ArrayList arrayList = items;
        if (updateType != null) {
            ListSorter2.removeAll(arrayList, new SwitchLambda(15, updateType));
        }
        if (updateType == null) {
            ListSorter2.removeAll(arrayList, ConnectedStatePredicate.INSTANCE);
        }
    }
}
