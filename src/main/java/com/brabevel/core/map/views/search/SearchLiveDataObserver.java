package com.brabevel.core.map.views.search;

import androidx.lifecycle.Observer;
import callbacks.OneArgFunction;

public final class SearchLiveDataObserver implements Observer {
    public final int action;
    public final OneArgFunction sink;

    public SearchLiveDataObserver(int kind, OneArgFunction sink) {
        this.action = kind;
        this.sink = sink;
    }

    /**
     * The observed value goes to the sink as an Object; action 0 uses forwardFunctionOnEvent and
     * any other value forwardFunctionOnValue.
     */
    @Override
    public final void onChanged(Object value) {
        int id = action;
        OneArgFunction s = sink;
        switch (id) {
            case 0:
                SearchFragment.forwardFunctionOnEvent(s, value);
                return;
            default:
                SearchFragment.forwardFunctionOnValue(s, value);
        }
    }
}
