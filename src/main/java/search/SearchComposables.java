/*
 * Creates once, at class initialization, a shared u0.d_2 built from SearchSectionScreen.INSTANCE
 * and exposes it as content.
 */
package search;

public abstract class SearchComposables {
    public static final u0.d_2 content;

    static {
        SearchSectionScreen searchSectionScreen = SearchSectionScreen.INSTANCE;
        content = new u0.d_2(-1775970579, searchSectionScreen, false);
    }
}
