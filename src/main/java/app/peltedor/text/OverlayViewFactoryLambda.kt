/*
 * Builds one of two overlay containers from Context t: selector 0 gives a SignupAction whose
 * clicks go to OnClickAdapter selector 11 with arg1, and any other selector gives a RelativeLayout
 * that starts fully transparent and invisible (visibility 4), placed at arg1's z.
 */
package app.peltedor.text

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import app.display.ColorUtils
import app.ui.click.OnClickAdapter
import kotlin.jvm.internal.Lambda

class OverlayViewFactoryLambda(val t: Context, val arg1: ViewConstants, val arg2: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when(arg2){

0 -> { SignupAction(this.t).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false; setOnClickListener(OnClickAdapter(11, (this@OverlayViewFactoryLambda.arg1))) } }

else -> { RelativeLayout(this.t).apply { id = View.generateViewId(); clipChildren = false; clipToPadding = false; this.alpha = 0F; visibility = 4; ColorUtils.prepareView(this); z = (this@OverlayViewFactoryLambda.arg1.getZ()) } }
}
    }
}
