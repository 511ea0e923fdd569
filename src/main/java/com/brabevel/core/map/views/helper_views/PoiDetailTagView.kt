package com.brabevel.core.map.views.helper_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brabevel.PoiDetailTagBinding

internal class PoiDetailTagView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var _binding: PoiDetailTagBinding? = PoiDetailTagBinding.inflate(LayoutInflater.from(context), this)
    private val binding get() = _binding!!

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the view references once detached.
        _binding = null
    }

    /**
     * Call only while attached; after detach the binding is null and this throws.
     */
    fun setTagName(tagName: String) {
        binding.run {
            root.post {
                tagText.text = tagName
            }
        }
    }
}
