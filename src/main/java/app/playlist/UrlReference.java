package app.playlist;

import android.net.Uri;

/**
 * Immutable holder of a rendition URI, format and language. The URI may be null, and Playlist
 * skips such references.
 */
public final class UrlReference {
    public final Uri uri;
    public final j9.h_2 format;
    public final String language;

    public UrlReference(Uri uri, j9.h_2 format, String language) {
        this.uri = uri;
        this.format = format;
        this.language = language;
    }
}
