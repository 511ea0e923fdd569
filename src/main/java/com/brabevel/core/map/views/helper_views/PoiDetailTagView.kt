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
    }

    /**
     * The binding is kept on detach, as the children stay, so this also works after re-attach.
     */
    fun setTagName(tagName: String) {
        binding.run {
            root.post {
                tagText.text = tagName
            }
        }
    }
}
