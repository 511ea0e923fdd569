/*
 * A RecyclerView subclass that holds a settable resistance factor, 0.7 by default, and overrides
 * onScrolled with an empty body.
 */
package com.brabevel.core.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ResistanceRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var resistFactor = 0.7f
    override fun onScrolled(dx: Int, dy: Int) {}
    fun setResistanceFactor(resistFactor: Float) {
        this.resistFactor = resistFactor
    }
}
