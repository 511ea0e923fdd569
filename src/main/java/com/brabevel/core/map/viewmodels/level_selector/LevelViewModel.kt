/*
 * Wraps a Level with its short title as name and two mutable flags: whether it is the user's
 * current level and whether it is shown on the map. Equality and hashing compare all four
 * properties.
 */
package com.brabevel.core.map.viewmodels.level_selector

import com.brabevel.core.management.models.Level

class LevelViewModel(val level: Level, isUserLevel: Boolean, isSelected: Boolean) {

    val name: String = level.shortTitle
    var isUserCurrentLevel: Boolean = isUserLevel
    var isShownOnMap: Boolean = isSelected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LevelViewModel

        if (level != other.level) return false
        if (name != other.name) return false
        if (isUserCurrentLevel != other.isUserCurrentLevel) return false
        if (isShownOnMap != other.isShownOnMap) return false

        return true
    }

    /**
     * Both flags are var and feed the hash, so changing either one changes hashCode.
     */
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + isUserCurrentLevel.hashCode()
        result = 31 * result + isShownOnMap.hashCode()
        return result
    }
}
