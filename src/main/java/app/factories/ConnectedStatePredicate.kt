/*
 * Matches processing nodes whose priority is exactly 2; any other priority gives false.
 */
package app.factories

public object ConnectedStatePredicate : (ProcessingNode) -> Boolean {
    public override fun invoke(it: ProcessingNode): Boolean = it.priority == 2
}
