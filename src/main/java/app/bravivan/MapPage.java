package app.bravivan;

/**
 * The page the map screen's sheet shows, written from its callers: the view model starts at
 * POINTR_LOADING_AT_START, the map's end of loading moves on to CATEGORIES, a category opens
 * CATEGORY_DETAILS, a tapped POI POI_DETAILS, and the search field SEARCH_ACTIVE.
 */
public enum MapPage {
    POINTR_LOADING_AT_START,
    CATEGORIES,
    CATEGORY_DETAILS,
    SEARCH_ACTIVE,
    POI_DETAILS
}
