package com.brabevel.core.map.views

/**
 * Which button of a widget dialog a click listener handles; the click listeners switch on these.
 */
internal object ProviderEnums {
    /** Keeps the marked car: the dialog is just dismissed. */
    const val KeepButtonClicked = 0

    /** Explores the map from the no-car dialog. */
    const val SetButtonClicked = 1

    /** Dismisses the no-car dialog and runs its callback. */
    const val CancelButtonClicked = 3

    /** Removes the marked car. */
    const val ClearButtonClicked = 4
}
