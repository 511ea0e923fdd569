/*
 * Element contract that adds only the constant UNSET, whose value is 0.
 */
package app.context2;

public interface SafeElement extends ContextElement {
    int UNSET = 0;
}
