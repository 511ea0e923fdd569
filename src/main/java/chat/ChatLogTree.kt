package chat

import timber.log.Timber

/**
 * Log tree planted for the chat setup when no other tree is planted yet: writes to Logcat with the
 * calling class as tag.
 */
class ChatLogTree : Timber.DebugTree()
