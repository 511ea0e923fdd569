package app.lambdas3

/** Provider that always yields `null`. */
object NullProvider : Function0<Any?> {
    /**
     * Takes no arguments and ignores all state; every call returns null.
     */
    override fun invoke(): Any? = null
}
