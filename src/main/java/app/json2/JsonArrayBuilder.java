/*
 * Collects j_2 elements in a list in the order add is called; duplicates are kept.
 */
package app.json2;

import java.util.ArrayList;

import app.json2.j_2;

public final class JsonArrayBuilder {
    public final ArrayList elements = new ArrayList();

    public final void add(j_2 element) {
        fp.a_2.u(element, "element");
        this.elements.add(element);
    }
}
