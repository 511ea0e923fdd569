/*
 * Singleton y_2 whose e() always returns the text null; its static block also passes PUBLICATION
 * and r_2.k to ol.m_2.Q.
 */
package app.json2;

import app.json2.r_2;
import app.json2.y_2;

public final class JsonNull extends y_2 {
    public static final JsonNull instance;

    static {
        instance = new JsonNull();
        uo.f_2 lazyThreadSafetyMode = uo.f_2.PUBLICATION;
        r_2 initializer = r_2.k;
        ol.m_2.Q(lazyThreadSafetyMode, initializer);
    }

    @Override
    public final String e() {
        return "null";
    }
}
