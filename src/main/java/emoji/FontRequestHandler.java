/*
 * Font loader holding the default FontHelper that context-based EmojiFontLoader instances use.
 */
package emoji;

import fontcompat.FontHelper;

public final class FontRequestHandler extends FontLoaderBase {
    public static final FontHelper fontProvider = new FontHelper();

    public FontRequestHandler(EmojiFontLoader config) {
        super(config);
    }
}
