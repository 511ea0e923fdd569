/*
 * Base for session actions, pairing a string name with the resource id of its label.
 */
package app.session.ui;

public abstract class Action {
    public final String name;
    public final int nameResId;

    public Action(String name, int nameResId) {
        this.name = name;
        this.nameResId = nameResId;
    }
}
