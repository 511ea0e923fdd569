/*
 * Acts as a no-argument click callback that passes its stored card to callback, whatever value
 * kind holds.
 */
package app.businesscard

import com.galnotro.models_library.BusinessCard

class CardClickAction(
    val callback: (BusinessCard) -> Unit,
    val card: BusinessCard,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callback(card)
            else -> callback(card)
        }
    }
}
