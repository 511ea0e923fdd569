/*
 * Holds the four shared ComponentKey constants that every AppComponents instance copies in its
 * constructor.
 */
package app.factory;

import app.component.ComponentKey;

public abstract class ComponentKeys {

    public static final ComponentKey firstKey = new ComponentKey(8);
    public static final ComponentKey secondKey = new ComponentKey(9);
    public static final ComponentKey thirdKey = new ComponentKey(10);
    public static final ComponentKey fourthKey = new ComponentKey(11);
}
