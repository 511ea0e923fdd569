/*
 * LiveData observer that forwards each emitted value, unchanged, with a stored one-argument
 * function to a static SearchFragment helper chosen by a fixed kind.
 */
package com.brabevel.core.map.views.search;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

public final class SearchLiveDataObserver implements Observer {
    public final int action;
    public final Function1 sink;

    public SearchLiveDataObserver(int kind, Function1 sink) {
        this.action = kind;
        this.sink = sink;
    }

    @Override
    public final void onChanged(Object value) {
        int id = action;
        Function1 s = sink;
        // Kind 0 uses forwardFunctionOnEvent; any other kind uses forwardFunctionOnValue.
        switch (id) {
            case 0:
                SearchFragment.forwardFunctionOnEvent(s, value);
                return;
            default:
                SearchFragment.forwardFunctionOnValue(s, value);
        }
    }
}
