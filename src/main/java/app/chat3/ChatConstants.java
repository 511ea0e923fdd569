package app.chat3;

import app.common.CommandResult;

public abstract class ChatConstants {
	/**
	 * One shared CommandResult built with 1, held as a static constant.
	 */
	public static final CommandResult sharedDefault = new CommandResult(1);
}
