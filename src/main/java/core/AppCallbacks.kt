package core

/**
 * What the application object is to the parts that are handed it: App implements it, and
 * SessionLifecycleCallbacks keeps it as its session tracker. It declares no members of its own.
 */
interface AppCallbacks
