/*
 * Turns a string resource id and an optional callback into a PTRDialog button; clicking it
 * dismisses the dialog, then runs the callback.
 */
package com.brabevel.core.map.models

import android.content.Context
import android.content.DialogInterface
import com.brabevel.core.map.views.helper_views.PTRDialog

data class PTRButtonModel(
    val buttonText: Int,
    val action: (() -> Unit)? = null
) {
    /**
     * Resolves buttonText through the given context, so it must be a string resource id.
     */
    fun toPTRDialogButtonModel(context: Context): PTRDialog.PtrDialogButtonModel {
        return PTRDialog.PtrDialogButtonModel(
                context.getString(buttonText),
                DialogInterface.OnClickListener { di, i -> dismissAndInvoke(this, di, i) })
    }

    companion object {
        /**
         * Dismissal comes first, so a null action still closes the dialog.
         */
        private fun dismissAndInvoke(model: PTRButtonModel, di: DialogInterface, i: Int) {
            di.dismiss()
            model.action?.invoke()
        }
    }
}
