/*
 * Releasing does no work inline: it builds a task from code 29 and this releaser, then passes it
 * with the host's handler to HandlerUtils.runOnHandler.
 */
package app.peer;

import android.os.Handler;

import util.HandlerUtils;

public final class PeerReleaser implements Releasable {
    public final PeerManager host;
    public final PeerConfig config;
    public PeerListener listener;
    public boolean released;


    public PeerReleaser(PeerManager host, PeerConfig config) {
        this.host = host;
        this.config = config;
    }

    @Override
    public final void release() {
        Handler handler = host.handler;

        androidx.activity.d_2 task =
                new androidx.activity.d_2(29, this);

        HandlerUtils.runOnHandler(handler, task);
    }
}
