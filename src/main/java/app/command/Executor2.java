/*
 * One executable step that yields a CommandResult or fails with a SendbirdException.
 */
package app.command;

import com.sendbird.android.exception.SendbirdException;

public interface Executor2 {
    CommandResult execute() throws SendbirdException;
}
