package app.screens

class ClearCacheLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 0 acts. clearSecondary takes the empty branch and does nothing.
        when (kind) {
            0 -> getViewModel().selectedItem.c(null)
            else -> {}
        }
    }

    companion object {
        val clearAll = ClearCacheLambda(0)
        val clearSecondary = ClearCacheLambda(1)
    }
}
