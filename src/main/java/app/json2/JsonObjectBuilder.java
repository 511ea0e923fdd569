/*
 * Collects key and element pairs in insertion order and builds a u_2 from the map. A put on an
 * existing key replaces the element, keeps the key's first position and returns the old element.
 */
package app.json2;

import java.util.LinkedHashMap;

import app.json2.j_2;
import app.json2.u_2;

public final class JsonObjectBuilder {
    public final LinkedHashMap map = new LinkedHashMap();

    public final u_2 build() {
        return new u_2(this.map);
    }

    public final j_2 put(String key, j_2 element) {
        fp.a_2.u(key, "key");
        fp.a_2.u(element, "element");
        return (j_2) this.map.put(key, element);
    }
}
