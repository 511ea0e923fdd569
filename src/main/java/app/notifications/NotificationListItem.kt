/*
 * Draws the list row at a given index, with kind deciding how the item is cast and drawn. Kinds 0
 * and 1 draw a notification item, differing only in the boolean passed to NotificationItem. Kind 2
 * draws a session card with a clickable modifier, and any other kind draws a session row followed
 * by a separator. The items list must hold the type each kind expects, or the cast throws.
 */
package app.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import c7.AppNavigator
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.forumevents.data.models.formatSessionDate
import com.galnotro.models_library.Notification
import com.galnotro.models_library.Session
import app.scan.ListItems
import net.SessionCards
import app.state.UiComposer
import app.media.AppTheme
import app.members.SessionClickAction
import z0.EmptyModifier

class NotificationListItem(
    private val items: List<*>,
    private val navigator: AppNavigator,
    private val kind: Int,
) : (LazyItemScope, Int, UiComposer, Int) -> Unit {
    /**
     * p2 is the item index and p3 the composer handed to every drawn composable; p1 and p4 are not
     * read.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: UiComposer, p4: Int) {
        when (kind) {
            // An index outside items throws before anything is drawn.
            0 -> (items[p2] as Notification).also {
                ListItems.NotificationItem(it, true, navigator, p3, 568)
            }

            1 -> (items[p2] as Notification).also {
                ListItems.NotificationItem(it, false, navigator, p3, 568)
            }

            2 -> (items[p2] as Session).also {
                // The card's click runs SessionClickAction with action 0, while the row below uses
                // 1; both capture navigator and the session.
                SessionCards.SessionCard(
                    it.photoUrl,
                    it.name,
                    formatSessionDate(it, "d MMMM, HH:mm"),
                    com.bumptech.glide.c_2.a1(it),
                    androidx.compose.foundation.a_2.l(
                        androidx.compose.foundation.layout.a_2.r(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.p(
                                    EmptyModifier.INSTANCE,
                                    260
                                ),
                                254
                            ),
                            6
                        ),
                        false,
                        null,
                        SessionClickAction(0, navigator, it),
                        7
                    ),
                    p3,
                    0,
                    0
                )
            }

            else -> (items[p2] as Session).also {
                // The date is formatted with the same d MMMM, HH:mm pattern as the card branch.
                l3_2.r(
                    it.photoUrl,
                    it.name,
                    null,
                    null,
                    null,
                    null,
                    formatSessionDate(it, "d MMMM, HH:mm"),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    false,
                    false,
                    true,
                    SessionClickAction(1, navigator, it),
                    p3,
                    0,
                    920346630,
                    0,
                    15292,
                )
                // A separator in the theme's separator color follows every row in this branch, the
                // last row included.
                ListItems.Separator(
                    androidx.compose.foundation.layout.c_2.e(
                        EmptyModifier.INSTANCE,
                        1.0f,
                    ), AppTheme.colors(p3).separatorColor, 1, 0.0f, p3, 390, 8
                )
            }

        }
    }
}
