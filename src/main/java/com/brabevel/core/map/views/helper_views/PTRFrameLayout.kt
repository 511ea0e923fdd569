/*
 * Abstract frame layout that inflates its layout into itself at construction and delegates adding
 * and removing T listeners to a PTRAdvertiserImpl, through which advertise also passes operations.
 * The interactionHandler is a separate single T that callers must assign before reading it, and
 * interactionHandlerIsInitialized lets them check whether that has happened.
 */
package com.brabevel.core.map.views.helper_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.brabevel.core.management.interfaces.Advertiser
import com.brabevel.core.util.PTRAdvertiserImpl
import com.brabevel.core.util.internal.advertise

abstract class PTRFrameLayout<T : Any> @JvmOverloads constructor(
    context: Context, @LayoutRes layoutResId: Int,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Advertiser<T> {

    /**
     * With attachToRoot true the inflated views become children of this layout, and inflate
     * returns this layout itself, not the inflated top view.
     */
    protected val root: View = LayoutInflater.from(context)
        .inflate(layoutResId, this, true)
    protected val advertiserImpl = PTRAdvertiserImpl<T>()
    lateinit var interactionHandler: T

    override fun addListener(listener: T) {
        advertiserImpl.addListener(listener)
    }

    fun advertise(op: T.() -> Unit) {
        advertiserImpl.advertise(op)
    }

    fun interactionHandlerIsInitialized(): Boolean {
        return this::interactionHandler.isInitialized
    }

    override fun removeListener(listener: T) {
        advertiserImpl.removeListener(listener)
    }
}
