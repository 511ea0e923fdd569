/*
 * Stateless Compose pieces for the chat screens, plus a few helpers that return shapes or look up
 * a name. Each one takes its data and callbacks as parameters and reads colours and text styles
 * from the single shared WEFTheme palette. AvatarStack is the shared avatar renderer: PersonRow
 * and DetailsSection build SquareStackItemData lists for it, and PersonRow is in turn the body of
 * both ParticipantListItem and ShowPopupMenu. The only state held here is the local text of the
 * two search fields, kept with remember.
 */
package com.galnotro.chat_library.ui.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.galnotro.chat_library.ui.theme.WEFTheme

// Small building blocks of the chat screens, written from their call sites.

enum class AvatarSize(val dp: Dp) { Small(24.dp), Medium(40.dp), Large(56.dp) }

/**
 * In AvatarStack, Accent gives each tile the messageExColor background and Neutral gives it the
 * surface colour.
 */
enum class ColorStyle { Accent, Neutral }

/** One avatar of a stack: its picture, or its initials when there is none. */
data class SquareStackItemData(val imageUrl: String, val initials: String)

/**
 * A 56dp round button filled with the ic colour and showing a white icon; the icon has no content
 * description.
 */
@Composable
fun CircleIconButton(@DrawableRes icon: Int, onClick: () -> Unit) {
    /**
     * The clip comes before the background and clickable, so the fill and the touch ripple both
     * stay inside the circle.
     */
    Box(
        modifier = Modifier.size(56.dp).clip(CircleShape).background(WEFTheme.colors.ic).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(painterResource(icon), contentDescription = null, tint = Color.White)
    }
}

/**
 * A tile with a fixed width of 54dp that takes its height from the parent, showing an icon above a
 * small label in the same tint.
 */
@Composable
fun SquareIconWithText(
    @DrawableRes icon: Int,
    text: String,
    modifier: Modifier,
    iconSize: Dp,
    tint: Color = Color.White,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so its own size or padding is applied before the fixed
    // width and the background.
    Column(
        modifier = modifier.fillMaxHeight().width(54.dp).background(backgroundColor).clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label doubles as the icon's content description, and iconSize sets the icon's size
        // independently of the tile.
        Icon(painterResource(icon), contentDescription = text, tint = tint, modifier = Modifier.size(iconSize))
        Text(text, color = tint, fontSize = 11.sp)
    }
}

/**
 * Shows the count exactly as given, with no cap or hiding; a count of 0 still draws a bubble that
 * reads "0".
 */
@Composable
fun UnreadMessageBubble(unreadCount: Int, modifier: Modifier) {
    // The padding comes after the background, so it sits inside the coloured pill and widens it
    // around the digits.
    Box(modifier = modifier.clip(CircleShape).background(WEFTheme.colors.ic).padding(horizontal = 6.dp, vertical = 2.dp)) {
        Text(unreadCount.toString(), color = Color.White, fontSize = 12.sp)
    }
}

/** A message bubble: rounded, with the corner on the sender's side left square. */
fun MessageBubbleShape(isCurrentUser: Boolean): RoundedCornerShape =
    if (isCurrentUser) RoundedCornerShape(16.dp, 4.dp, 16.dp, 16.dp) else RoundedCornerShape(4.dp, 16.dp, 16.dp, 16.dp)

/** A row of avatars, each a picture or the person's initials. */
@Composable
fun AvatarStack(items: List<SquareStackItemData>, size: AvatarSize, @DrawableRes placeholder: Int, colorStyle: ColorStyle) {
    // A negative spacing makes neighbours overlap by 8dp; for example, three Medium tiles take 3 ×
    // 40 − 2 × 8 = 104dp.
    Row(horizontalArrangement = Arrangement.spacedBy((-8).dp)) {
        // Only the first three items are drawn, and the rest are dropped without any "+n" marker;
        // an empty list draws an empty row.
        items.take(3).forEach { item ->
            val shape = RoundedCornerShape(8.dp)
            // The same background is used for every tile, and it shows behind the initials or
            // around an image that does not fill the tile.
            val background = if (colorStyle == ColorStyle.Accent) WEFTheme.colors.messageExColor else WEFTheme.colors.surface
            Box(modifier = Modifier.size(size.dp).clip(shape).background(background), contentAlignment = Alignment.Center) {
                // An empty URL selects the initials, while any non-empty URL is loaded and shows
                // the placeholder drawable until it arrives.
                if (item.imageUrl.isNotEmpty()) {
                    AsyncImage(model = item.imageUrl, contentDescription = item.initials, placeholder = painterResource(placeholder))
                } else {
                    // The initials are shown in full, so long strings are not shortened to fit the
                    // tile.
                    Text(item.initials, color = WEFTheme.colors.textPrimary, fontSize = 14.sp)
                }
            }
        }
    }
}

/** Leading content, a title with an optional icon after it, and one line of subtitle. */
@Composable
fun ChatListItem(
    modifier: Modifier,
    title: String,
    @DrawableRes titleIcon: Int?,
    subtitle: String,
    leadingContent: @Composable () -> Unit,
) {
    // Leading content, a 12dp gap, then a column with the title row above the subtitle, all
    // centred vertically.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        leadingContent()
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title is kept to one line with an ellipsis, and the optional icon follows it
                // in the same row.
                Text(title, style = WEFTheme.typography.sp14Bold, color = WEFTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (titleIcon != null) Icon(painterResource(titleIcon), contentDescription = null, modifier = Modifier.size(16.dp))
            }
            // The subtitle is always drawn, so an empty string still takes up its line.
            Text(subtitle, style = WEFTheme.typography.sp12, color = WEFTheme.colors.textSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/**
 * Reading isEnabled.value during composition makes the button recompose when that state changes. A
 * null state means the button is enabled, and a null onClick makes a tap do nothing.
 */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    isEnabled: MutableState<Boolean>? = null,
    onClick: (() -> Unit)?,
) {
    Button(onClick = { onClick?.invoke() }, modifier = modifier, enabled = isEnabled?.value ?: true) { Text(text) }
}

/** A title with an optional subtitle and icon, after leading content such as avatars. */
@Composable
fun ChannelHeader(
    title: String,
    style: TextStyle,
    @DrawableRes icon: Int?,
    subtitle: String?,
    leadingContent: @Composable RowScope.() -> Unit,
) {
    // The RowScope receiver on leadingContent lets the caller use row modifiers such as weight or
    // align on what it puts there.
    Row(verticalAlignment = Alignment.CenterVertically) {
        leadingContent()
        Spacer(modifier = Modifier.size(12.dp))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes the style passed in by the caller, while the subtitle always
                // uses the caption style.
                Text(title, style = style, color = WEFTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (icon != null) Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
            }
            // Only null hides the subtitle; an empty string still adds an empty Text below the
            // title.
            if (subtitle != null) Text(subtitle, style = WEFTheme.typography.caption, color = WEFTheme.colors.textSecondary)
        }
    }
}

/** A chip with a label; a badge dot when [badge] is true. */
@Composable
fun TextWithBadge(text: String, badge: Boolean, onClick: () -> Unit) {
    // The order clip, background, clickable, then padding puts the padding inside both the rounded
    // fill and the touch area.
    Row(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)).background(WEFTheme.colors.surface).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label uses the caption style in the primary text colour.
        Text(text, style = WEFTheme.typography.caption, color = WEFTheme.colors.textPrimary)
        // The dot is 6dp across and set 4dp after the label, drawn in the same ic colour as the
        // unread bubble.
        if (badge) Box(modifier = Modifier.padding(start = 4.dp).size(6.dp).clip(CircleShape).background(WEFTheme.colors.ic))
    }
}

/** A coloured chip with a label; clickable only when [onClick] is given. */
@Composable
fun ToggleRow(text: String, textColor: Color, backgroundColor: Color, onClick: (() -> Unit)?) {
    // The shape is made once so that the clip and the background follow the same 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // The base modifier is shared, so both branches below keep the same clip and fill.
    val base = Modifier.clip(shape).background(backgroundColor)
    // When onClick is null, clickable is left out, so there is no ripple and no touch handling;
    // padding is added last in both cases.
    Box(modifier = (if (onClick != null) base.clickable(onClick = onClick) else base).padding(horizontal = 8.dp, vertical = 2.dp)) {
        // The text colour comes from the caller, while the caption style comes from the theme.
        Text(text, color = textColor, style = WEFTheme.typography.caption)
    }
}

/** A text button across the given width. */
@Composable
fun drawTextV2(modifier: Modifier, text: String, onClick: (() -> Unit)?) {
    // The box is clickable even when onClick is null, in which case a tap shows a ripple and does
    // nothing; the 8dp vertical padding lies inside the touch area.
    Box(modifier = modifier.clickable { onClick?.invoke() }.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The label uses the theme's action text colour and button style.
        Text(text, color = WEFTheme.colors.actionText, style = WEFTheme.typography.button)
    }
}

/** A person's picture, name, position and organisation, one under the other. */
@Composable
fun ParticipantCard(modifier: Modifier, name: String, position: String, organization: String, photoUrl: String) {
    // The column is centred horizontally; any width or padding comes from the caller's modifier.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The photo is always requested from photoUrl with no initials fallback, clipped to a
        // Large (56dp) circle.
        AsyncImage(model = photoUrl, contentDescription = name, modifier = Modifier.size(AvatarSize.Large.dp).clip(CircleShape))
        // An 8dp gap separates the photo from the name.
        Spacer(modifier = Modifier.size(8.dp))
        // The name is always shown, even when it is empty.
        Text(name, style = WEFTheme.typography.h6, color = WEFTheme.colors.textPrimary)
        // An empty position leaves its line out altogether.
        if (position.isNotEmpty()) Text(position, style = WEFTheme.typography.body, color = WEFTheme.colors.textSecondary)
        // An empty organisation is skipped in the same way, so the card shrinks to fit.
        if (organization.isNotEmpty()) Text(organization, style = WEFTheme.typography.body, color = WEFTheme.colors.textSecondary)
    }
}

/** An icon in a circle with its label under it. */
@Composable
fun IconWithLabelButton(@DrawableRes icon: Int, text: String, enabled: Boolean, onClick: () -> Unit) {
    // When enabled is false, the whole column ignores taps, but the icon and label look the same.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable(enabled = enabled, onClick = onClick)) {
        // A 48dp circle filled with the surface colour holds the icon.
        Box(modifier = Modifier.size(48.dp).clip(CircleShape).background(WEFTheme.colors.surface), contentAlignment = Alignment.Center) {
            // The label also serves as the icon's content description.
            Icon(painterResource(icon), contentDescription = text, tint = WEFTheme.colors.iconTint)
        }
        // The label sits under the circle in the caption style.
        Text(text, style = WEFTheme.typography.caption, color = WEFTheme.colors.textPrimary)
    }
}

/** An information line with an icon before it. */
@Composable
fun NoticeRow(text: String, @DrawableRes icon: Int) {
    // The icon and text are centred vertically against each other.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so only the text is announced.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp), tint = WEFTheme.colors.textSecondary)
        // An 8dp gap separates the icon from the text.
        Spacer(modifier = Modifier.size(8.dp))
        // The text uses the caption style in the secondary colour.
        Text(text, style = WEFTheme.typography.caption, color = WEFTheme.colors.textSecondary)
    }
}

/** The full name of the participant with this id, or null when none has it. */
fun getParticipantFullName(userId: String?, participants: List<com.galnotro.models_library.Participant>): String? =
    participants.firstOrNull { it.id == userId }?.fullName

/** A search field that reports each change of its text; the close icon ends the search. */
@Composable
fun ChatSearchBar(query: String, modifier: Modifier, active: Boolean, onClose: () -> Unit, onQueryChange: (String) -> Unit) {
    // The field's text is seeded from query only on first composition, because remember has no
    // key; later changes to query do not reset what is shown.
    var text by remember { mutableStateOf(query) }
    // The field takes the width left over, and the close icon sits at the end.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Each edit updates the local text first and then reports it, so the field keeps showing
        // what was typed even if the caller ignores it; it is disabled while active is false.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; onQueryChange(it) },
            enabled = active,
            singleLine = true,
            modifier = Modifier.weight(1f),
        )
        // The close icon only calls onClose and leaves the typed text in place.
        Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.clickable(onClick = onClose).padding(8.dp))
    }
}

/** A search field with a clear icon; each change of its text is reported. */
@Composable
fun SearchField(searchText: String, modifier: Modifier, enabled: Boolean, onClear: () -> Unit, onTextChange: (String) -> Unit) {
    // Like ChatSearchBar, searchText seeds the local text only on first composition.
    var text by remember { mutableStateOf(searchText) }
    // The field is weighted to take the space the clear icon leaves.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Each edit is kept locally and then passed to onTextChange; enabled turns the whole field
        // off.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it; onTextChange(it) },
            enabled = enabled,
            singleLine = true,
            modifier = Modifier.weight(1f),
        )
        // The clear icon appears only while the local text is not empty.
        if (text.isNotEmpty()) {
            // A tap empties the local text before calling onClear, so the icon disappears on the
            // next recomposition; onTextChange is not called for this change.
            Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.clickable { text = ""; onClear() }.padding(8.dp))
        }
    }
}

/** A round avatar (picture or initials) with a badge at its top end. */
@Composable
fun AvatarWithBadge(imageUrl: String?, contentDescription: String?, initials: String, size: AvatarSize, badge: @Composable () -> Unit) {
    // The outer box is 8dp larger than the avatar. For example, Medium gives 48dp around a 40dp
    // avatar, leaving an 8dp margin on the top and end for the badge to sit over.
    Box(modifier = Modifier.size(size.dp + 8.dp)) {
        // The avatar is pinned to the bottom-start corner so the spare margin lies above it and at
        // its end.
        Box(modifier = Modifier.size(size.dp).clip(CircleShape).background(WEFTheme.colors.surface).align(Alignment.BottomStart), contentAlignment = Alignment.Center) {
            // A null or empty URL falls back to the initials.
            if (!imageUrl.isNullOrEmpty()) AsyncImage(model = imageUrl, contentDescription = contentDescription)
            else Text(initials, color = WEFTheme.colors.textPrimary, fontSize = 14.sp)
        }
        // The badge is drawn after the avatar, so it appears on top at the top-end corner.
        Box(modifier = Modifier.align(Alignment.TopEnd)) { badge() }
    }
}

/** A small coloured circle with an icon; a tap calls [onClick]. */
@Composable
fun BadgeIcon(color: Color, @DrawableRes icon: Int, onClick: () -> Unit) {
    // An 18dp circle in the given colour that is clickable across its whole area.
    Box(modifier = Modifier.size(18.dp).clip(CircleShape).background(color).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        // A 12dp white icon with no content description sits centred in the circle.
        Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.White)
    }
}

/** A primary button that is enabled while [isLoading] holds true. */
@Composable
fun PrimaryButton(label: String, isLoading: MutableState<Boolean>, onClick: () -> Unit) {
    // Because isLoading.value is read during composition, a change to that state recomposes the
    // button.
    Button(onClick = onClick, enabled = isLoading.value) { Text(label) }
}

/** One person in a list: avatar, name, position and organisation, then content at the end. */
@Composable
private fun PersonRow(
    imageUrl: String?, initials: String, title: String?, subtitle: String?, description: String?,
    leading: (@Composable () -> Unit)?, trailing: (@Composable () -> Unit)?, onClick: (() -> Unit)?,
) {
    // The padding comes before clickable, so the 8dp above and below lie outside the touch area.
    val base = Modifier.padding(vertical = 8.dp)
    // The row is clickable only when onClick is given.
    Row(modifier = if (onClick != null) base.clickable(onClick = onClick) else base, verticalAlignment = Alignment.CenterVertically) {
        // Optional leading content is drawn before the avatar.
        leading?.invoke()
        // A one-tile AvatarStack at Medium size in the Neutral style; a null URL becomes empty,
        // which makes the tile show the initials.
        AvatarStack(listOf(SquareStackItemData(imageUrl.orEmpty(), initials)), AvatarSize.Medium, com.galnotro.forumevents.R.drawable.participant_empty, ColorStyle.Neutral)
        // A 12dp gap separates the avatar from the text column.
        Spacer(modifier = Modifier.size(12.dp))
        // The weight gives the text column all the width left over, which pushes the trailing
        // content to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            // A null title is drawn as an empty line, while the two lines below it are left out
            // when null or empty.
            Text(title.orEmpty(), style = WEFTheme.typography.sp14Bold, color = WEFTheme.colors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The subtitle is limited to one line but has no ellipsis set.
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = WEFTheme.typography.sp12, color = WEFTheme.colors.textSecondary, maxLines = 1)
            // The description follows the same one-line rule as the subtitle.
            if (!description.isNullOrEmpty()) Text(description, style = WEFTheme.typography.sp12, color = WEFTheme.colors.textSecondary, maxLines = 1)
        }
        // The trailing content is drawn last, at the end of the row.
        trailing?.invoke()
    }
}

/**
 * A PersonRow whose trailing slot shows an optional text label and then trailingContent, with
 * optional bottom content under the whole row.
 */
@Composable
fun ParticipantListItem(
    imageUrl: String?, title: String?, subtitle: String?, description: String?,
    leadingBadge: (@Composable () -> Unit)?, trailingContent: (@Composable () -> Unit)?, trailingLabel: String?,
    bottomContent: (@Composable () -> Unit)?, initials: String, onClick: () -> Unit,
) {
    // The column puts bottomContent below the row rather than beside it.
    Column {
        // onClick is not nullable here, so the row is always clickable.
        PersonRow(imageUrl, initials, title, subtitle, description, leadingBadge, {
            // A null trailingLabel draws nothing, while an empty string still adds an empty
            // caption.
            if (trailingLabel != null) Text(trailingLabel, style = WEFTheme.typography.caption, color = WEFTheme.colors.textSecondary)
            // The caller's trailing content comes after the label.
            trailingContent?.invoke()
        }, onClick)
        // The bottom content spans the column's width under the row.
        bottomContent?.invoke()
    }
}

/**
 * Lays out the name, title and company as a PersonRow. The trailing slot stacks showOptions,
 * additionalContent and trailingContent in that order. A tap runs onClickUp when it is given,
 * otherwise onClick, and the row is not clickable when both are null.
 */
@Composable
fun ShowPopupMenu(
    profileImageUrl: String?, participantName: String?, participantTitle: String?, participantCompany: String?,
    leadingContent: (@Composable () -> Unit)? = null,
    additionalContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    showOptions: (@Composable () -> Unit)? = null,
    optionsGroups: List<Any>? = null,
    onAvatarClick: (() -> Unit)? = null,
    initials: String = "",
    onLongClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onClickUp: (() -> Unit)? = null,
) {
    // The participant's name, title and company fill PersonRow's title, subtitle and description
    // lines.
    PersonRow(profileImageUrl, initials, participantName, participantTitle, participantCompany, leadingContent, {
        // The options come first, then the additional content.
        showOptions?.invoke()
        additionalContent?.invoke()
        // The trailing content is drawn last.
        trailingContent?.invoke()
    }, onClickUp ?: onClick)
}

/** A screen's top bar: an optional back arrow, a title and actions at the end. */
@Composable
fun TopBar(title: String, titleStyle: TextStyle, onBackClick: (() -> Unit)?, actions: @Composable RowScope.() -> Unit) {
    // The top bar has 8dp of vertical padding and its items are centred vertically.
    Row(modifier = Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon appears, and responds to taps, only when onBackClick is given.
        if (onBackClick != null) Icon(Icons.Default.Close, contentDescription = null, modifier = Modifier.clickable(onClick = onBackClick))
        // The title is weighted, so the actions are pushed to the row's end.
        Text(title, style = titleStyle, color = WEFTheme.colors.textPrimary, modifier = Modifier.weight(1f))
        // The actions run in RowScope, so they can use row modifiers.
        actions()
    }
}

/**
 * A text action for TopBar's actions slot, with 8dp of padding inside its touch area.
 */
@Composable
fun TopBarAction(text: String, onClick: () -> Unit) {
    // The padding comes after clickable, so it enlarges the tappable area.
    Text(text, style = WEFTheme.typography.button, color = WEFTheme.colors.actionText, modifier = Modifier.clickable(onClick = onClick).padding(8.dp))
}

/** Avatars of the members, the channel's title and a line such as its member count. */
@Composable
fun DetailsSection(initialsToImage: Map<String, String?>, title: String, subtitle: String, modifier: Modifier) {
    // The avatars, title and subtitle are stacked and centred horizontally.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Each map entry becomes one tile, with a null image turned into an empty URL so its
        // initials show. Map keys are unique, so members sharing the same initials cannot each get
        // an entry, and AvatarStack draws at most three.
        AvatarStack(initialsToImage.map { (initials, image) -> SquareStackItemData(image.orEmpty(), initials) }, AvatarSize.Large,
            com.galnotro.forumevents.R.drawable.participant_empty, ColorStyle.Accent)
        // An 8dp gap separates the avatars from the title.
        Spacer(modifier = Modifier.size(8.dp))
        // The title uses the h6 style.
        Text(title, style = WEFTheme.typography.h6, color = WEFTheme.colors.textPrimary)
        // The subtitle is always drawn, even when empty.
        Text(subtitle, style = WEFTheme.typography.caption, color = WEFTheme.colors.textSecondary)
    }
}

/** An icon over its title; the title is blue when [isBlueTitle]. */
@Composable
fun NavigationItem(@DrawableRes iconRes: Int, navigationItemTitle: String, isBlueTitle: Boolean, onClick: () -> Unit) {
    // The whole column, icon and title together, is the touch target.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable(onClick = onClick)) {
        // The title doubles as the icon's content description.
        Icon(painterResource(iconRes), contentDescription = navigationItemTitle, tint = WEFTheme.colors.iconTint)
        // Color.Blue is the Compose constant, not a colour from the theme palette.
        Text(navigationItemTitle, style = WEFTheme.typography.caption, color = if (isBlueTitle) Color.Blue else WEFTheme.colors.textPrimary)
    }
}
