/*
 * b_2 subclass with no behavior of its own; it forwards config and composer.
 */
package app.json2;

import app.json2.b_2;
import app.json2.h_2;

import hq.a_2;

public final class JsonTreeEncoder extends b_2 {
    public JsonTreeEncoder(h_2 config, a_2 composer) {
        super(config, composer);
    }
}
