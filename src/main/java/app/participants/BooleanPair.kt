package app.participants

/**
 * Two optional flags read together, as combineStates builds them from two repository states.
 */
class BooleanPair(val first: Boolean?, val second: Boolean?)
