/*
 * Carries a SendbirdException as a login-type received command, next to the raw JSON string handed
 * to the base class; the context must be non-null.
 */
package app.command;

import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import com.sendbird.android.exception.SendbirdException;

public final class ExceptionCommand extends LoginBaseCommand {
    public final SendbirdException exception;

    public ExceptionCommand(AppContext context, SendbirdException sendbirdException, String str) {
        super(str);
        Intrinsics.checkNotNullParameter(context, "context");
        this.exception = sendbirdException;
    }
}
