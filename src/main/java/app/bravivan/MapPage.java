package app.bravivan;

/**
 * The page the map screen's sheet shows, written from its callers: the view model starts at
 * POINTR_LOADING_AT_START, the map's end of loading moves on to CATEGORIES, a category opens
 * CATEGORY_DETAILS, a tapped POI POI_DETAILS, and the search field SEARCH_ACTIVE. The order is the
 * one the screen's switch map (PointrStateSwitchMap) gives the sheet's bodies: ordinal 1 the
 * categories, 2 a category, 3 a POI, 5 the search results; it maps six constants, and no caller
 * names the one at ordinal 4, which has no body in the sheet.
 */
public enum MapPage {
    POINTR_LOADING_AT_START,
    CATEGORIES,
    CATEGORY_DETAILS,
    POI_DETAILS,
    UNNAMED_4,
    SEARCH_ACTIVE
}
