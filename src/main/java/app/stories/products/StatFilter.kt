/*
 * Items are cast to the type the selector implies, so a mismatched item throws ClassCastException
 * instead of returning false.
 */
package app.stories.products

import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.sendbird.android.internal.stats.DefaultStat
import com.sendbird.android.internal.stats.NotificationStat

// Selector 0 keeps products whose id is in the set; the others keep stats whose type is not.
class StatFilter(val selector: Int, val excluded: Set<Any?>) : (Any?) -> Boolean {
    /**
     * Returns true only when the stat's type is absent from excluded, so true means the stat
     * passes.
     */
    fun isStatExcluded(stat: DefaultStat): Boolean {
        return !excluded.contains(stat.type)
    }

    /**
     * Same absence rule as isStatExcluded, applied to a NotificationStat's type.
     */
    fun isNotificationExcluded(stat: NotificationStat): Boolean {
        return !excluded.contains(stat.type)
    }

    override fun invoke(item: Any?): Boolean {
        return when (selector) {
            // Only this branch passes on membership: an id found in excluded yields true.
            0 -> excluded.contains((item as STRProductItem).productId)
            1 -> isStatExcluded(item as DefaultStat)
            2 -> isStatExcluded(item as DefaultStat)
            3 -> isNotificationExcluded(item as NotificationStat)
            else -> isNotificationExcluded(item as NotificationStat)
        }
    }
}
