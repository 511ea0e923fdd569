/*
 * Network request with an octet-stream body type that hands the raw response bytes to a listener.
 */
package app.font;

import callbacks.BytesListener;

import grid.GridItemInfo;

import network.FileUploadRequest;
import network.ScanConfig;
import network.MarkerLayerRemover;

import views.ViewBindings;

import listeners.ResponseListener;

/** Request whose response body is delivered as a {@code byte[]}. */
public final class BinaryRequest extends FileUploadRequest {
    public final ScanConfig listener;

    public BinaryRequest(String url, BytesListener listener, ResponseListener responseListener) {
        super(0, url, responseListener);
        this.listener = listener;
    }

    @Override
    public final String getBodyContentType() {
        return "application/octet-stream";
    }

    @Override
    public final GridItemInfo parseNetworkResponse(MarkerLayerRemover response) {
        // Pairs the response url with the body read by ViewBindings.readBody.
        return new GridItemInfo(response.url, ViewBindings.readBody(response));
    }

    @Override
    public final void deliverResponse(Object data/* byte[] */) {
        // Data must be a byte array or the cast throws ClassCastException; with no listener the
        // bytes are dropped.
        byte[] bytes = (byte[]) data;

        ScanConfig listener = this.listener;
        if (listener != null) {
            listener.onData(bytes);
        }
    }
}
