package app.members

class IndexedActionWrapper(private val index:Int,private val action:(()->Unit)?):Function0<Unit> {
    override fun invoke() {
        // Any index outside the list throws NullPointerException when action is null.
        when (index) {
            // Only these call sites may hand over no action
            4, 5, 10, 13, 14, 17, 18, 20, 21, 22, 23, 24, 25, 26, 27 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
