/*
 * Stack contract with index-based edits on top of push, pop and peek: insert, overwrite, remove
 * and move ranges. flushPending does nothing unless an implementer overrides it.
 */
package app.state;

public interface MutableStack {
    void clear();

    default void flushPending() {
    }

    void insertAt(int offset, Object value);

    void moveRange(int sourceStart, int count, int destinationOffset);

    Object peek();

    void pop();

    void push(Object value);

    void removeRange(int index, int count);

    void setAt(int index, Object value);
}
