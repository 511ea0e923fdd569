@file:JvmName("IndoorMapScreenParts")

package app.bravivan

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.compose.EmptyState
import coil.compose.rememberAsyncImagePainter
import com.brabevel.core.management.models.Level
import com.brabevel.core.poi.models.Poi
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.getDurationText
import com.galnotro.forumevents.data.models.getLocationText
import com.galnotro.forumevents.data.models.getStartZonedDateTime
import com.galnotro.models_library.Session
import java.time.format.DateTimeFormatter

/*
 * The map screen's pieces that IndoorMapScreenKt (Compose-compiled Java) calls and the tree holds
 * nowhere in a form that compiles, written from its calls: R8-merged statics with no library
 * counterpart (its search field, empty state), the bodies of merged lambdas whose classes stay out
 * of the build (the lazy lists' items, the scaffold's content slot), copies of the two
 * app.ui.components.FloatingButtonsKt items it draws (that file stays out: R8-renamed Compose
 * internals throughout), and library calls whose JVM names Kotlin mangles (BottomSheetScaffold,
 * coil's painter, a tint filter). Colours come in as packed Longs, sizes in dp as Floats.
 */

/** material BottomSheetScaffold with the sheet's shape and peek height; the rest at their defaults (as the screen's mask has it). */
@Composable
fun MapSheetScaffold(
    sheetContent: @Composable ColumnScope.() -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    sheetShape: Shape,
    sheetPeekHeight: Float,
    content: @Composable (PaddingValues) -> Unit,
) = BottomSheetScaffold(sheetContent, scaffoldState = scaffoldState, sheetShape = sheetShape,
    sheetPeekHeight = sheetPeekHeight.dp, content = content)

/** coil's rememberAsyncImagePainter(model, placeholder, error). */
@Composable
fun asyncImagePainter(model: Any?, placeholder: Painter, error: Painter): Painter =
    rememberAsyncImagePainter(model, placeholder = placeholder, error = error)

/** ColorFilter.tint of a packed colour. */
fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))

/**
 * The map sheet's search field (R8's glide.c_2.Y): the query with the hint as placeholder; while
 * the search is active a cross clears it.
 */
@Composable
fun MapSearchField(
    query: String,
    hint: String,
    modifier: Modifier = Modifier,
    active: Boolean,
    onClear: () -> Unit,
    onQueryChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth().testTag("mapSearchField"),
        placeholder = { Text(hint) },
        leadingIcon = { Icon(painterResource(R.drawable.icon_24_search), null) },
        trailingIcon = if (active) {
            { Icon(painterResource(R.drawable.icon_24_cross), null, Modifier.clickable(onClick = onClear)) }
        } else null,
        singleLine = true,
    )
}

/** An empty list's picture and text (R8's glide.c_2.m): app.ui.compose.EmptyState; no subtitle or colour is given. */
@Composable
fun MapEmptyState(modifier: Modifier?, imageRes: Int, text: String, subtitle: String?, color: Long = 0L) {
    EmptyState(imageRes, text, modifier ?: Modifier)
}

/**
 * FloatingButtonsKt.IconTextItem: a 64 rounded box filled with textColor holding a clickable column
 * spaced 6: a 24 icon tinted iconColor and, when present, the label in iconColor.
 */
@Composable
fun IconTextItem(resId: Int, iconColor: Long, textColor: Long, text: String?, onClick: (() -> Unit)? = null) {
    Box(Modifier.size(64.dp).clip(RoundedCornerShape(20.dp)).background(Color(textColor.toULong())), contentAlignment = Alignment.Center) {
        Column(
            if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                Image(painterResource(resId), "content description", Modifier.size(24.dp), contentScale = ContentScale.Fit,
                    colorFilter = tint(iconColor))
            }
            if (text != null && text.isNotBlank()) {
                Text(text, color = Color(iconColor.toULong()), maxLines = 1, overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.caption)
            }
        }
    }
}

/**
 * FloatingButtonsKt.SettingsItem: a rounded item, 64 when large (with a shadow) and 48 otherwise,
 * holding the text; checked swaps the background and text colours.
 */
@Composable
fun SettingsItem(text: String, checked: Boolean, large: Boolean = false, onClick: (() -> Unit)? = null) {
    val shape = RoundedCornerShape(12.dp)
    val background = if (checked) AppTheme.colors.accent else AppTheme.colors.bright
    val textColor = if (checked) AppTheme.colors.bright else AppTheme.colors.primaryText
    val box = if (large) Modifier.size(64.dp).padding(3.dp).shadow(8.dp, shape) else Modifier.size(48.dp).clip(shape)
    Box(box.background(background).clickable(enabled = onClick != null) { onClick?.invoke() }, contentAlignment = Alignment.Center) {
        Text(text, color = textColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = AppTheme.typography.button)
    }
}

/** The levels of the header's list (ListContentLambda kind 24): a level's title; choosing it shows it and closes the list. */
fun levelItems(levels: List<*>): LazyListScope.() -> Unit = {
    items(levels.size) { index ->
        val level = levels[index] as Level
        Text(
            level.title,
            Modifier.fillMaxWidth().clickable {
                // DeferredAction kind 18: the list closes and the chosen level goes to the map.
                IndoorMapScreenKt.getBraviVanViewModel().permissionGranted.value = false
                IndoorMapScreenKt.getBraviVanViewModel().mapSwitchState.value = level
            }.padding(horizontal = 16.dp, vertical = 12.dp),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.body,
        )
    }
}

/** Search results (ListContentLambda kind 26, MemberListItemLambda's POI rows): each POI's card, a divider between cards. */
fun searchResultItems(pois: List<*>): LazyListScope.() -> Unit = {
    items(pois.size) { index ->
        val poi = pois[index] as Poi
        IndoorMapScreenKt.PoiCard(poi, IndoorMapScreenKt.getBraviVanViewModel().findCategoryForPoi(poi), true, false, currentComposer, 0, 8)
        if (index < pois.lastIndex) {
            Divider(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 6.dp), AppTheme.colors.divider, 1.dp)
        }
    }
}

/** A category's POIs (ScreenCallbackLambda kind 7, u_2 kind 2): each POI's card without picture, a divider after each. */
fun categoryPoiItems(pois: List<*>, category: PoiCategory): LazyListScope.() -> Unit = {
    items(pois.size) { index ->
        IndoorMapScreenKt.PoiCard(pois[index] as Poi, category, false, false, currentComposer, 8, 12)
        Divider(Modifier.fillMaxWidth().padding(vertical = 12.dp), Color(0xFFEAEAEA), 1.dp)
    }
}

/**
 * A room's sessions (ChatLambda kind 15, EventContentRenderer kind 5): the session's name, its
 * date and length, and its place; a divider after each.
 */
fun eventDateItems(sessions: List<*>, formatter: DateTimeFormatter, onSessionClicked: (Any?) -> Unit): LazyListScope.() -> Unit = {
    items(sessions.size) { index ->
        val session = sessions[index] as Session
        val date = session.getStartZonedDateTime()?.format(formatter)
        val time = session.getDurationText() ?: ""
        val subtitle = if (date != null) "$date, $time" else time
        Column(Modifier.fillMaxWidth().clickable { onSessionClicked(session) }) {
            Text(session.name ?: "", color = AppTheme.colors.primaryText, style = AppTheme.typography.subtitle)
            Text(subtitle, color = AppTheme.colors.secondaryText, style = AppTheme.typography.bodySmall)
            Text(session.getLocationText() ?: "", color = AppTheme.colors.secondaryText, style = AppTheme.typography.bodySmall)
        }
        Divider(Modifier.fillMaxWidth().padding(vertical = 12.dp), Color(0xFFE9E9EA), 1.dp)
    }
}

/** A category's tile in the categories grid: its icon and name; choosing it opens its POIs (DeferredAction kind 17). */
@Composable
fun CategoryTile(category: PoiCategory) {
    Column(
        Modifier.clickable {
            IndoorMapScreenKt.getBraviVanViewModel().poiTypeCategories.value = category
            IndoorMapScreenKt.getBraviVanViewModel().pointrLoadState.value = MapPage.CATEGORY_DETAILS
        },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(AppTheme.colors.mist), contentAlignment = Alignment.Center) {
            if (category.iconResource != -1) {
                Image(painterResource(category.iconResource), null, Modifier.size(24.dp), colorFilter = ColorFilter.tint(AppTheme.colors.primaryText))
            }
        }
        Text(category.displayName, color = AppTheme.colors.primaryText, maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.caption)
    }
}

/**
 * IndoorMapScreenKt.SearchScreenContent in the call form of its Kotlin restart block
 * (MapScreenContent, whose argument names it keeps), forwarding each argument in order.
 */
fun SearchScreenContent(
    page: MapPage?,
    title: String,
    visible: Boolean,
    onSelect: (PoiCategory) -> Unit,
    onBack: () -> Unit,
    onPoiTap: (Poi) -> Unit,
    pois: List<Poi>?,
    filter: PoiCategory?,
    selectedPoi: Poi?,
    onClose: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = IndoorMapScreenKt.SearchScreenContent(page, title, visible, onSelect, onBack, onPoiTap, pois, filter, selectedPoi, onClose, composer, changed)
