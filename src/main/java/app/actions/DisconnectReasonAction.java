/*
 * CommonUtils subtype that only carries a LogoutReason, fixed at construction.
 */
package app.actions;

import app.async.CommonUtils;
import app.connection.LogoutReason;

public final class DisconnectReasonAction extends CommonUtils {
    public final LogoutReason reason;

    public DisconnectReasonAction(LogoutReason reason) {
        this.reason = reason;
    }
}
