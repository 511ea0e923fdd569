/*
 * Immutable font description made of an optional name, a url that falls back to a fixed default,
 * and an optional Typeface; equality and hashing cover all three.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.g6_2;

import app.kotlin.util.Intrinsics;

/** The model of font. */
public final class StoryFont {
    /** The name of the font. */
    public final String name;

    /** The url of the font. */
    public final String url;

    /**
     * Not part of the serialized form, so deserialized fonts always have a null typeface.
     */
    public final Typeface typeface;

    public StoryFont(Typeface typeface, int mask) {
        // Bit 2 of mask selects the default url and bit 4 drops the given typeface; name is always
        // null here. Example: mask 6 gives the default url and a null typeface.
        String defaultUrl = (mask & 2) != 0 ? "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf" : null;
        Intrinsics.checkNotNullParameter(defaultUrl, "url");
        Typeface fontTypeface = (mask & 4) != 0 ? null : typeface;
        name = null;
        url = defaultUrl;
        this.typeface = fontTypeface;
    }

    // Bits of mask mark which fields were present in the input
    public StoryFont(int mask, String name, String url) {
        // Example: mask 1 keeps the given name and uses the default url; mask 3 keeps both given
        // values.
        if ((mask & 1) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((mask & 2) == 0) {
            this.url = "https://fonts.gstatic.com/s/inter/v13/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf";
        } else {
            this.url = url;
        }
        typeface = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryFont)) {
            return false;
        }
        StoryFont storyFont = (StoryFont) obj;
        return Intrinsics.areEqual(name, storyFont.name) && Intrinsics.areEqual(url, storyFont.url) && Intrinsics.areEqual(typeface, storyFont.typeface);
    }

    @Override
    public final int hashCode() {
        String str = name;
        int hashCode = 0;
        // A null name or a null typeface counts as 0.
        int partial = g6_2.g(url, (str == null ? 0 : str.hashCode()) * 31, 31);
        Typeface face = typeface;
        if (face != null) {
            hashCode = face.hashCode();
        }
        return partial + hashCode;
    }

    @Override
    public final String toString() {
        return "STRFont(name=" + name + ", url=" + url + ", typeface=" + typeface + ')';
    }
}
