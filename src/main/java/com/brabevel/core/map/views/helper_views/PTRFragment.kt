/*
 * Base fragment that inflates an optional layout and marks itself usable only when
 * Pointr.getPointr() returns an instance at view creation. After that it forwards resume and stop
 * to overridable hooks. The pointrAvailable flag set in onViewCreated gates handleOnResume and
 * handleOnStop, so those hooks run only after handleOnActivityCreated has run, unless
 * setPointrAvailable changes the flag. The toast and colour helpers do nothing or return 0 when
 * the fragment has no context.
 */
package com.brabevel.core.map.views.helper_views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brabevel.core.management.Pointr
import com.brabevel.core.nativecore.wrappers.Plog
import com.brabevel.core.util.Utils

abstract class PTRFragment(
    private val layoutResourceId: Int? = null
): Fragment() {

    /**
     * Stays false when no Pointr instance exists at view creation, which keeps the resume and stop
     * hooks from running.
     */
    private var pointrAvailable = false

    fun toast(resId: Int) {
        toast(getString(resId))
    }

    /**
     * The message is dropped when the fragment is not attached to a context.
     */
    fun toast(s: String) {
        context?.apply {
            val message = s
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns 0, which is a transparent colour int, when the fragment is detached.
     */
    fun getColor(colorResId: Int): Int {
        return context?.let {
            ContextCompat.getColor(it, colorResId)
        } ?: 0
    }

    /**
     * Compares the language of the first configured locale with the session's preferredLanguage
     * and pushes the locale to userManager only when they differ. It returns early when there is
     * no context or the locale list is empty.
     */
    open fun handleOnResume() {
        with(context?.resources?.configuration?.locales) {
            this ?: return

            val managedLocales = pointr?.userManager

            if (managedLocales != null && !isEmpty) {
                val localeToSet = get(0)
                val isDifferent = localeToSet.language != managedLocales.currentUserSession?.preferredLanguage

                if (isDifferent) {
                    managedLocales.setPreferredLocale(requireActivity(), localeToSet, true)
                }
            }
        }
    }

    open fun handleOnStop() {

    }

    fun hideKeyboard() {
        Utils.hideKeyboard(view)
    }

    fun isPointrAvailable(): Boolean {
        return pointrAvailable
    }

    /**
     * Returning null means no view is created, and then Android does not call onViewCreated, so
     * pointrAvailable stays false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (layoutResourceId != null) {
            inflater.inflate(layoutResourceId, container, false)
        }
        else {
            null
        }
    }

    override fun onResume() {
        super.onResume()

        if (pointrAvailable) {
            handleOnResume()
        }
    }

    override fun onStop() {
        super.onStop()

        if (pointrAvailable) {
            handleOnStop()
        }
    }

    val pointr: Pointr?
        get() = Pointr.getPointr()

    internal open fun handleOnActivityCreated(savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading the getter into a local lets the null check smart-cast, because a property with
        // a custom getter is re-evaluated on every access.
        val pointr = pointr

        if (pointr == null) {
            Plog.w("Pointr is null. Did you call " +
                    "Pointr.with(Context applicationContext, LicenseKey licenseKey) before?")
            return
        }

        // The flag must be set before the hook so that subclass code sees isPointrAvailable()
        // return true.
        pointrAvailable = true

        handleOnActivityCreated(savedInstanceState)
    }

    fun setPointrAvailable(isAvailable: Boolean) {
        pointrAvailable = isAvailable
    }

    fun showKeyboard(et: EditText) {
        Utils.showKeyboard(et)
    }
}
