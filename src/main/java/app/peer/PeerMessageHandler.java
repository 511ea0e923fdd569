/*
 * For a message whose obj holds a session id, finds the first session in the owner's list with the
 * same id bytes; a message with code 2 unpauses that session only when its state is 0 and its
 * phase is 4.
 */
package app.peer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import util.HandlerUtils;

public final class PeerMessageHandler extends Handler {
    public final PeerManager owner;

    public PeerMessageHandler(PeerManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // A null obj makes the message a no-op, and an obj that is not a byte array fails this
        // cast.
        byte[] sessionId = (byte[])message.obj;
        if (sessionId == null) return;
        for (Session2 candidate: owner.sessions) {
            if(!java.util.Arrays.equals(candidate.sessionId, sessionId)) continue;
            if (message.what == 2 && candidate.state == 0 && candidate.phase == 4) {
                int flag = HandlerUtils.FLAG;
                candidate.setPaused(false);
            }
            // Only the first session with a matching id is handled.
            break;
        }
    }
}
