/*
 * Declares level-selector callbacks, one for a click on the selector and one for a chosen level,
 * both with empty default bodies.
 */
package com.brabevel.core.map.models.events_listeners

import com.brabevel.core.management.PTRListener
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel
import com.brabevel.core.map.views.level_selector.LevelSelectorView

interface LevelSelectorEventListener: PTRListener {
    fun onLevelSelectorClicked(levelSelectorView: LevelSelectorView) {}
    fun onLevelSelected(levelSelectorView: LevelSelectorView, levelViewModel: LevelViewModel) {}
}
