/*
 * Extends the decoder type with getters for a j_2 element and a b_2 tree.
 */
package app.json2;

import app.json2.b_2;
import app.json2.j_2;

public interface JsonDecoderEncoder extends dq.d_2, dq.b_2 {
    j_2 getJsonElement();

    b_2 getJsonTree();
}
