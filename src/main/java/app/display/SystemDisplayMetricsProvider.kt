/*
 * Supplies the display metrics of the system Resources, not of any application context.
 */
package app.display

import android.content.res.Resources

object SystemDisplayMetricsProvider : () -> Any? {
    override fun invoke(): Any? = Resources.getSystem().displayMetrics
}
