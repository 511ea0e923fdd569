package com.brabevel.core.map.models

/**
 * The page the search view shows.
 */
enum class PTRSearchLayoutState {
    Base,
    Categories,
    CategoryPois,
    Search,
}
