package app.members

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.compose.screens.NavigationStep
import app.businesscard.BusinessCardsViewModel
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R

/**
 * The Connect screen's first item, app/compose3/DetailSectionLambda's kind 5 (that R8 merge stays out:
 * its other kinds are library internals and bodies over classes that exist nowhere), written from its
 * branch: the business cards exchanged at this event, shown only with a click action ([onCardsClick]:
 * OpenWebPageAction, the cards list), then the shortlist (the navigation actions' kind 26, the shortlist's
 * route), and a separator strip. [cardsCount] is the number of cards (unknown: no subtitle);
 * [shortlist] holds the shortlist's (count, members) as its data.
 */
@Composable
fun ConnectEntries(onCardsClick: (() -> Unit)?, cardsCount: Int?, shortlist: RepositoryDataState<*>?, navController: NavHostController) {
    Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
        if (onCardsClick != null) {
            var cardsBackground: Int? = R.drawable.abstract_gradient
            var cardsIcon = R.drawable.group_business_cards
            val cardsSubtitle = when {
                cardsCount == null -> ""
                // None yet: the "not exchanged" text, the empty icon and no background.
                cardsCount <= 0 -> {
                    cardsIcon = R.drawable.group_empty_business_cards
                    cardsBackground = null
                    stringResource(R.string.you_have_not_exchanged)
                }
                cardsCount == 1 -> stringResource(R.string.one_business_card)
                else -> stringResource(R.string.nr_of_business_cards, cardsCount)
            }
            EntryCard(cardsIcon, stringResource(R.string.business_cards_from_this_event), cardsSubtitle,
                R.drawable.icon_24_right_chevron_ok, cardsBackground, onCardsClick)
        }
        val shortlistCount = (shortlist?.getData() as Pair<*, *>?)?.first as Int?
        val hasParticipants = shortlistCount != null && shortlistCount > 0
        val shortlistSubtitle = if (hasParticipants) {
            stringResource(R.string.nr_of_participants, shortlistCount ?: 0)
        } else {
            stringResource(R.string.shortlist_subtitle)
        }
        EntryCard(if (hasParticipants) R.drawable.star_full else R.drawable.star, stringResource(R.string.shortlist), shortlistSubtitle,
            R.drawable.icon_24_right_chevron_ok, if (hasParticipants) R.drawable.abstract_gradient else null, NavigationStep(navController, 26))
        // A separator strip follows the two entries.
        Box(Modifier.fillMaxWidth().height(6.dp).background(AppTheme.colors.divider))
    }
}

/**
 * An entry row (R8's merged static com.bumptech.glide.c_2.c0, whose restart block is app/compose2
 * ContentSlotLambda's kind 1; written from its calls): [iconRes], [title] over [subtitle], the
 * [trailingRes] chevron, on [backgroundRes] when given; a tap runs [onClick].
 */
@Composable
fun EntryCard(iconRes: Int, title: String, subtitle: String, trailingRes: Int, backgroundRes: Int?, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        if (backgroundRes != null) {
            Image(painterResource(backgroundRes), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(iconRes), null, Modifier.size(40.dp))
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(title, style = AppTheme.typography.subtitle, color = AppTheme.colors.primaryText)
                if (subtitle.isNotEmpty()) Text(subtitle, style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
            }
            Image(painterResource(trailingRes), null, Modifier.size(24.dp))
        }
    }
}

/**
 * What the first commit's members screen holds for the Connect screen's entries (BusinessCardsLoader
 * reads it): the business cards view model that loads the cards exchanged at the event.
 */
object MembersScreen {
    @JvmField
    var businessCardsViewModel: BusinessCardsViewModel? = null
}
