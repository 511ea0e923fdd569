package com.brabevel.core.map.models

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Retains the behavior and used intrinsically to help out auto hiding view.
 */
data class BottomSheet internal constructor(
    val behavior: BottomSheetBehavior<View>,
    internal var view: View?,
    var hideable: Boolean
) {
    /**
     * Declared outside the constructor, so it starts false on each instance and is left out of
     * equals, hashCode and copy.
     */
    var isExpanded: Boolean = false
}
