package app.core

/**
 * Written from its callers' one read (the graph's ScreenRoute and DetailScreenRoute read level where a
 * back-stack lookup fails, and do nothing with it); nothing in the tree sets it.
 */
object LogConfig {
    val level: Int = 0
}
