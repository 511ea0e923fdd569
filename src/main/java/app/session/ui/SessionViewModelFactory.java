/*
 * Wraps a WritableState as a Callback, keeping it in one final field set once by the constructor.
 */
package app.session.ui;

import app.state.WritableState;

import callbacks.Callback;

public final class SessionViewModelFactory implements Callback {
    public final WritableState viewModelFactory;

    public SessionViewModelFactory(WritableState writableState) {
        this.viewModelFactory = writableState;
    }
}
