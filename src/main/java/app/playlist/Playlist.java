/*
 * Multivariant playlist model that keeps unmodifiable views of its variant and rendition lists. It
 * derives allUris, the distinct URIs across them in first-seen order. a builds a filtered copy
 * from selection entries through selectByTypeAndIndex, keeping selected variants, subtitles and
 * closed captions and dropping audios and images.
 */
package app.playlist;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Playlist extends BasePlaylist {

    /**
     * Shared empty playlist with empty lists, empty metadata and null DRM data.
     */
    public static final Playlist EMPTY = new Playlist("", Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
            null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());

    public final List allUris;
    public final List variants;
    public final List audios;
    public final List subtitles;
    public final List closedCaptions;
    public final List images;
    public final j9.h_2 drmInitData;
    public final List sessionKeys;
    public final Map metadata;
    public final List sessionData;

    public Playlist(String baseUri, List tags, List variants, List audios,
            List subtitles, List closedCaptions, List images,
            j9.h_2 drmInitData, List sessionKeys, boolean hasIndependentSegments, Map metadata,
            List sessionData) {
        super(baseUri, tags, hasIndependentSegments);

        // Build allUris: deduplicated URIs of the variants and all rendition lists
        ArrayList allUris = new ArrayList();
        // Variant URIs come first and are not null-checked. Rendition URIs follow in list order:
        // audios, subtitles, closed captions, then images.
        for (int i = 0; i < variants.size(); i++) {
            Uri uri = ((ScanConfig) variants.get(i)).uri;
            if (!allUris.contains(uri)) {
                allUris.add(uri);
            }
        }
        addUniqueUris(audios, allUris);
        addUniqueUris(subtitles, allUris);
        addUniqueUris(closedCaptions, allUris);
        addUniqueUris(images, allUris);
        this.allUris = Collections.unmodifiableList(allUris);

        // These are views over the caller's lists, so later changes to those lists show through.
        // metadata must not be null, since unmodifiableMap rejects null, but sessionKeys may be
        // null.
        this.variants = Collections.unmodifiableList(variants);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.closedCaptions = Collections.unmodifiableList(closedCaptions);
        this.images = Collections.unmodifiableList(images);
        this.drmInitData = drmInitData;
        this.sessionKeys = sessionKeys != null ? Collections.unmodifiableList(sessionKeys) : null;
        this.metadata = Collections.unmodifiableMap(metadata);
        this.sessionData = Collections.unmodifiableList(sessionData);
    }

    public static void addUniqueUris(List references, ArrayList allUris) {
        for (int i = 0; i < references.size(); i++) {
            Uri uri = ((UrlReference) references.get(i)).uri;
            // References with no URI are skipped, and a URI already present keeps its first
            // position.
            if (uri != null && !allUris.contains(uri)) {
                allUris.add(uri);
            }
        }
    }

    public static ArrayList selectByTypeAndIndex(int type, List allItems, List selections) {
        ArrayList result = new ArrayList(selections.size());
        // Keeps items in their original order when some selection's b equals type and its c equals
        // the item's index. The break stops duplicate selections from adding an item twice. For
        // example, type 0 with selections (0,2), (1,0), (0,0), (0,2) over [A, B, C] gives [A, C].
        for (int idx = 0; idx < allItems.size(); idx++) {
            Object item = allItems.get(idx);
            for (int s = 0; s < selections.size(); s++) {
                n9.a_2 sel = (n9.a_2) selections.get(s);
                if (sel.b == type && sel.c == idx) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final Object a(List selections) {
        // Type 0 selects variants, 1 selects subtitles and 2 selects closed captions. Audios and
        // images become empty, and the remaining fields are shared unchanged.
        return new Playlist(baseUrl, items,
                selectByTypeAndIndex(0, variants, selections),
                Collections.emptyList(),
                selectByTypeAndIndex(1, subtitles, selections),
                selectByTypeAndIndex(2, closedCaptions, selections),
                Collections.emptyList(),
                drmInitData, sessionKeys, multivariant, metadata, sessionData);
    }
}
