/*
 * Stack that holds its top value in current and the values beneath it in an ArrayList, starting
 * from the initial value. push saves current to the list before replacing it, pop restores the
 * last saved value, and clear goes back to initial.
 */
package app.state;

import java.util.ArrayList;
import nodes.LayoutNodeApplier;

public abstract class ValueStack implements MutableStack {
    public final Object initial;
    public final ArrayList stack = new ArrayList();
    public Object current;

    public ValueStack(Object initialValue) {
        this.initial = initialValue;
        this.current = initialValue;
    }

    @Override
    public final void clear() {
        this.stack.clear();
        this.current = this.initial;
        ((androidx.compose.ui.node.a_2) ((LayoutNodeApplier) this).initial).L();
    }

    @Override
    public final void pop() {
        // The initial value is never saved, so it can't be popped: after push(a), one pop returns
        // to initial and a second pop throws.
        if (!(!this.stack.isEmpty())) {
            throw new IllegalStateException("empty stack".toString());
        }
        this.current = this.stack.remove(this.stack.size() - 1);
    }

    @Override
    public final void push(Object next) {
        this.stack.add(this.current);
        this.current = next;
    }

    @Override
    public final Object peek() {
        return this.current;
    }
}
