package app.factories;

import java.util.ArrayList;

import app.lambdas2.SwitchLambda;

import collections.ListSorter2;

public final class NodeList {
    public ArrayList items;
    public ProcessingNode head;

    /**
     * The given node itself stays in items; every node after it in the chain is removed, and the
     * recursion ends on null.
     */
    public void removeChain(ProcessingNode processingNode) {
        ProcessingNode processingNode2 = processingNode == null ? null : processingNode.next;
        if (processingNode2 != null) {
            items.remove(processingNode2);
            removeChain(processingNode2);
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
