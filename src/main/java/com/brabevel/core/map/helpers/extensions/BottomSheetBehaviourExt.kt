package com.brabevel.core.map.helpers.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brabevel.core.nativecore.wrappers.Plog

/**
 * Hide the bottom sheet gradually unlike the method of [BottomSheetBehavior].
 *
 * If the bottom sheet is already hidden, it will invoke **onHidden** callback immediately.
 *
 * @param offset define the percentage of offset to trigger the callback. 1.0 means 100%.
 */
public fun <T : View> BottomSheetBehavior<T>.hide(offset: Float, onHidden: (() -> Unit)? = null) {

    // The sheet is forced to be hideable so the STATE_HIDDEN request below takes effect. It stays
    // hideable afterwards.
    if (!this.isHideable) {
        Plog.v("Making bottom sheet hideable before proceeding with hiding")
        this.isHideable = true
    }

    if (this.state == BottomSheetBehavior.STATE_HIDDEN) {
        Plog.v("BottomSheet is already hidden. Invoking hidden function")
        onHidden?.invoke()

    } else {
        this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // If the sheet reaches hidden without the slide threshold being met, the callback
                // is removed and onHidden is not called.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    Plog.v("BottomSheet is hidden. Removing the callback")
                    removeBottomSheetCallback(this)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset falls toward -1 as the sheet hides. For example, an offset of -0.5
                // fires onHidden halfway between collapsed and hidden.
                if (slideOffset <= offset) {
                    Plog.v("BottomSheet slide offset reached the requested percentage. Invoke given function")
                    onHidden?.invoke()
                    removeBottomSheetCallback(this)
                }
            }
        })
        this.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
