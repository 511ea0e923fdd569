/*
 * Builds an android.os.LocaleList from the AndroidLocale values reached through the argument's a
 * list. It then wraps the list in a LocaleSpan or sets it on a text paint. An element whose a is
 * not an AndroidLocale throws ClassCastException.
 */
package locale

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale

object LocaleConverter {
    fun toLocaleSpan(platformLocaleList: i2.d_2): Any {
        val androidLocales =
            platformLocaleList.a.map { (it.a as AndroidLocale).a }.toTypedArray()
        val platformLocaleList =
            LocaleList(*androidLocales)
        return LocaleSpan(platformLocaleList)
    }

    fun applyTextLocales(textPaint: j2.e_2, platformLocaleList: i2.d_2) {
        val androidLocales =
            platformLocaleList.a.map { (it.a as AndroidLocale).a }.toTypedArray()
        val platformLocaleList =
            LocaleList(*androidLocales)
        textPaint.setTextLocales(platformLocaleList)
    }
}
