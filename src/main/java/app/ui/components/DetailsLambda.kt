/*
 * Stores thirteen arguments and three flag words so a call to l3_2.a can be repeated, and repeats
 * it whenever the object is invoked with a composer. Arguments keep their constructor order, and
 * the composer is slotted in after modifier. The two change words are adjusted with
 * updateChangedFlags, and the first one gets bit 0 set before that.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.google.android.gms.internal.measurement.l3_2
import kotlin.jvm.internal.Lambda

class DetailsLambda(
    val title: String,
    val subtitle: String,
    val caption: String,
    val label: String,
    val hint: String,
    val value: String,
    val items: List<*>,
    val prefix: String,
    val suffix: String,
    val enabled: Boolean,
    val icon: uo.h_2?,
    val callback: gp.c_2,
    val modifier: androidx.compose.ui.Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // icon is nullable and is forwarded as given, so a null icon reaches l3_2.a unchanged. The
        // flags parameter is ignored.
        l3_2.a(
            title,
            subtitle,
            caption,
            label,
            hint,
            value,
            items,
            prefix,
            suffix,
            enabled,
            icon,
            callback,
            modifier,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }
}
