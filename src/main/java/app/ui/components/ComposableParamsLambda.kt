/*
 * Stores every argument for CommonUtils.showChannelInfo, including the nullable text fields,
 * callbacks, the optional link pair and the modifier. It forwards them each time this two-argument
 * function is called with a Composer. The object keeps no other state, so repeated invocations
 * always pass the same values.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.async.CommonUtils
import kotlin.jvm.internal.Lambda

class ComposableParamsLambda(
    val title: String?,
    val subtitle: String?,
    val iconRes: String?,
    val description: String?,
    val label: String?,
    val caption: String?,
    val items: List<String>?,
    val note: String?,
    val footer: String?,
    val modifier: Modifier,
    val enabled: Boolean?,
    val onToggle: ((Boolean) -> Unit)?,
    val link: Pair<String?, String?>?,
    val onLinkClick: ((String?) -> Unit)?,
    val onClick: (() -> Unit)?,
    val count: Int,
    val changed1: Int,
    val defaults: Int,
) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // All arguments are positional, and many neighbours share the type String?, so a swapped
        // pair would still compile; the order must match showChannelInfo's parameters. The
        // incoming changed is ignored. count with bit 1 set and changed1 both go through
        // updateChangedFlags, while defaults is passed raw.
        CommonUtils.showChannelInfo(
            title,
            subtitle,
            iconRes,
            description,
            label,
            caption,
            items,
            note,
            footer,
            modifier,
            enabled,
            onToggle,
            link,
            onLinkClick,
            onClick,
            composer,
            updateChangedFlags(count or 1),
            updateChangedFlags(changed1),
            defaults
        )
    }

}
