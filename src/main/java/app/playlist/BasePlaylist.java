/*
 * Base for playlist types, holding a base URI, an unmodifiable view of the tag list and a flag
 * that each subclass fills from a different argument.
 */
package app.playlist;

import java.util.Collections;
import java.util.List;

public abstract class BasePlaylist implements ca.a_2 {

    public final String baseUrl;
    public final List items;
    public final boolean multivariant;

    public BasePlaylist(String baseUri, List tags, boolean multivariant) {
        baseUrl = baseUri;
        items = Collections.unmodifiableList(tags);
        this.multivariant = multivariant;
    }
}
