/*
 * Creates a NodeList whose items start as a new empty ArrayList on every call.
 */
package app.factories

public object ListHolderFactory : () -> NodeList {
    public override fun invoke(): NodeList = NodeList().apply {
        items = ArrayList()
    }
}
