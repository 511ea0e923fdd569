/*
 * Renders one of several Compose content blocks for the event screens. The block is chosen by the
 * integer kind, and its inputs come from three untyped fields that each branch casts to the types
 * it needs. invoke receives the slot's three arguments (a scope or padding, the Composer and the
 * changed mask) and handles kinds 0 and 1 itself. It sends 2, 3, 4, 5, 7, 9 and 10 to renderSheet
 * and 6 and 8 to renderDetailSection, and every other kind renders the calendar. Each branch first
 * runs a skip test on the changed mask, then opens replaceable groups, emits layout nodes and
 * closes the groups. Because the fields are fixed at construction, the casts hold only when the
 * constructor filled the slots in the order the chosen branch reads them.
 */
package app.compose.screens

import actions.ContactAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import calendar.CalendarState
import app.theme.AppColors
import com.google.android.gms.internal.measurement.g6_2
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.SocialMedia
import com.galnotro.models_library.UsefulInfo
import detail.DetailListContent
import detail.DetailRowContents
import dividers.SectionDivider
import documents.DocumentListContent
import events.EventState
import featuredevents.FeaturedEventsState
import host.SheetHost
import app.scan.v8_2
import kotlin.jvm.internal.Lambda
import links.LinkAction
import lists.ListItemsContent
import loading.LoadingIndicator
import menu.MenuScope
import menu.MenuScopeImpl
import pager.FeaturedEventPage
import schedule.ScheduleActions
import sheets.ArticleListContent
import sheets.SheetRowContents
import theme.AppTheme
import java.time.LocalDate

/** Composable content blocks of the event screens, selected by [kind]. */
class SectionRenderer(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the kind 4 document block with the arguments stored out of parameter order: progress
     * goes into second and selection into third. The kind 4 branch of renderSheet reads second as
     * the progress State and third as the selection MutableState, so swapping them back would make
     * those casts fail.
     */
    constructor(documents: List<*>?, selection: MutableState<*>?, progress: MutableState<*>?) :
        this(documents, progress, selection, 4)

    /**
     * Puts the State into second, the slot that kinds 0, 1 and 7 read as a State, while first and
     * third keep their positions. For example, kind 1 built this way reads second as the featured
     * events state, first as a MutableState handed to each page and third as the value passed on
     * to FeaturedEventPage.
     */
    constructor(state: State<*>?, first: Any?, third: Any?, kind: Int) : this(first, state, third, kind)

    /**
     * Renders kind 6 and, through its else branch, kind 8. Kind 6 lays out an optional mail row
     * and one row per social link in a single column. Kind 8 fills the width with a list driven by
     * first as the list state, and by second and third as the inputs of DetailListContent. Both
     * branches return before opening any group when the skip test passes, so an early return
     * leaves no group unbalanced.
     */
    fun renderDetailSection(scope: y.v_2, composer: Composer, changed: Int) {
        val modifier = Modifier
        when (kind) {
            6 -> {
                // Skips only when the masked bits equal 16 and the composer reports it may skip;
                // any other pattern rebuilds the column. Example: changed 16 gives 16 and 0x51 =
                // 16, so a skipping composer jumps to the group end, while changed 17 gives 17 and
                // is recomposed.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // first holds the mail address, second the list of SocialMedia entries and third
                // the Context handed to each row's action. The nullable casts accept null, but a
                // value of the wrong type in any slot throws ClassCastException here.
                val mail = first as String?
                val links = second as List<*>?
                val ctx = third as Context?
                // Column holding the e-mail row and one row per social link.
                composer.startReplaceableGroup(-483455358)
                // The measure policy is computed before the node is emitted because it is written
                // into the node right after creation or reuse.
                val measurePolicy = y.y_2.a(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                // The composite key hash and current composition locals are read for this position
                // before the node is started, and both are written into the node below.
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.k(modifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                composer.startReusableNode()
                // A new node is created only while the composer is inserting, that is on the first
                // composition of this group. On recomposition the node already in the tree is
                // reused, so the writes that follow always target the node chosen here.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // These writes pair the measure policy and locals with ComposeUiNode's setters, so
                // they must come after createNode or useNode has chosen the node.
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written on insert or when the remembered value differs from the
                // current hash, so an unchanged node on recomposition keeps its hash without
                // another write.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                j.y2_2.w(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // The mail row sits in its own group so that its presence or absence does not
                // shift the slots of the link rows that follow.
                composer.startReplaceableGroup(-1823400894)
                // With no mail address, neither the mail row nor its divider is drawn. When an
                // address is present, the divider after it is always drawn, even if no links
                // follow.
                if (mail != null) {
                    com.bumptech.glide.c_2.B(
                        null, R.drawable.icon_24_mail, mail, null, null, 0L, null, DetailRowContents.mailRow,
                        ContactAction(ctx, mail, 3), composer, 12582912, 121,
                    )
                    SectionDivider.draw(null, composer, 0, 1)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1577150329)
                // A null links list adds nothing more to the column; an empty list simply runs no
                // iterations.
                if (links != null) {
                    links.forEachIndexed { i, item ->
                        val l = item as SocialMedia
                        val rowModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1)
                        // Matches the platform name without regard to case, and an unknown or null
                        // name falls back to the message icon. Example: "YouTube" becomes
                        // "youtube" and gets the youtube icon, while "Threads" or a null name gets
                        // the message icon.
                        val iconRes = when (l.socialMedia?.lowercase()) {
                            "facebook" -> R.drawable.icon_24_social_facebook
                            "instagram" -> R.drawable.icon_24_social_instagram
                            "youtube" -> R.drawable.icon_24_social_youtube
                            "tiktok" -> R.drawable.icon_24_social_tiktok
                            "linkedin" -> R.drawable.icon_24_social_linkedin
                            "twitter" -> R.drawable.icon_24_social_twitter
                            else -> R.drawable.icon_24_message
                        }
                        // The row label is the raw socialMedia string, not the lowercased one, and
                        // the click action receives the whole SocialMedia entry together with the
                        // context.
                        com.bumptech.glide.c_2.B(
                            rowModifier, iconRes, l.socialMedia, null, null, 0L, null, DetailRowContents.socialRow,
                            LinkAction(23, l, ctx), composer, 12582918, 120,
                        )
                        // Example: three links draw dividers after indices 0 and 1 and none after
                        // index 2, so the column never ends on a divider from this loop.
                        if (i != links.lastIndex) {
                            SectionDivider.draw(null, composer, 0, 1)
                        }
                    }
                }
                s.e_2.y(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                // The cast here is not nullable, so first must hold a list state and null throws.
                // The same list state is passed twice: once directly and once through E0 with the
                // composer.
                val listState = first as z.g0_2
                com.bumptech.glide.d_2.e(
                    fillWidth, listState, null, false, null, null, lk.a_2.E0(listState, composer), false,
                    DetailListContent(second as List<*>?, third as c7.r_2?, 0), composer, 6, 188,
                )
            }
        }
    }

    /**
     * Renders kinds 2, 3, 4, 5, 7 and 9, plus any other kind that reaches it, as the menu block in
     * the else branch; invoke sends kind 10 there. Most branches put a localized heading above a
     * list; kind 4 adds a subtitle and a progress overlay, and kind 9 builds up to three clickable
     * menu rows. emptyMarker is Composer.Empty and tells a slot that was never remembered apart
     * from one that holds a value.
     */
    fun renderSheet(scope: y.z_2, composer: Composer, changed: Int) {
        val emptyMarker = Composer.Empty
        val modifier = Modifier
        when (kind) {
            // Kind 2 draws the articles heading, a spacer and then the article list. first is the
            // list state, second the article list and third the Context given to each article
            // item.
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val title = nh.c1_2.U(R.string.articles, composer)
                val style = AppTheme.typography(composer).sectionTitle
                v8_2.b(
                    title, null, AppTheme.palette(composer).titleColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, composer, 0, 0, 65530,
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer)
                // Articles are spaced 16.dp apart, and a null list state passes through the
                // nullable cast unchanged.
                com.bumptech.glide.d_2.d(
                    null, first as z.g0_2?, null, false, Arrangement.spacedBy(16.dp), null, null, false,
                    ArticleListContent(second as List<*>?, third as Context?), composer, 24576, 237,
                )
            }
            // Kind 3 draws the documents heading over a list built from first as an ArrayList,
            // second as a one-argument callback and third as the SheetHost. All three are nullable
            // casts.
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(
                    nh.c1_2.U(R.string.documents, composer), null, AppTheme.colors(composer).primaryText, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyles(composer).heading,
                    composer, 0, 0, 65530,
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 8f), composer)
                com.bumptech.glide.d_2.d(
                    null, null, null, false, null, null, null, false,
                    ListItemsContent(first as ArrayList<*>?, second as Function1<*, *>?, third as SheetHost?, 13),
                    composer, 0, 255,
                )
            }
            // Kind 4 stacks three texts (documents heading, subtitle and list label) separated by
            // spacers, then a box holding the document list with an optional progress overlay.
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(
                    nh.c1_2.U(R.string.featured_documents, composer), null, AppTheme.colors(composer).primaryText, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyles(composer).heading,
                    composer, 0, 0, 65530,
                )
                // The same spacing value is used after the heading and after the subtitle, so
                // changing it here moves both gaps.
                val spacing = 24f
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, spacing), composer)
                v8_2.b(
                    nh.c1_2.U(R.string.featured_documents_subtitle, composer), null,
                    AppTheme.colors(composer).secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, AppTheme.textStyles(composer).body, composer, 0, 0, 65530,
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, spacing), composer)
                v8_2.b(
                    nh.c1_2.U(R.string.documents, composer), null, AppTheme.colors(composer).primaryText, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyles(composer).body,
                    composer, 0, 0, 65530,
                )
                val fillMax = androidx.compose.foundation.layout.c_2.c
                val alignment = Alignment.TopCenter
                // Slots are read the way the kind 4 constructor stored them: documents in first,
                // progress in second and selection in third. second is cast to a non-null State,
                // so this kind must be built with a progress state.
                val documents = first as List<*>?
                val selection = third as MutableState<*>?
                val progress = second as State<*>
                // Box with the document list and an optional progress overlay.
                composer.startReplaceableGroup(733328855)
                // The box is given TopCenter alignment, and the overlay is emitted after the list,
                // so the list comes first among the box's children.
                val measurePolicy = y.s_2.c(alignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.k(fillMax)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                com.bumptech.glide.d_2.d(
                    null, null, null, false, null, null, null, false,
                    DocumentListContent(documents, selection, 4), composer, 0, 255,
                )
                // A null progress value draws no overlay, and any Float shows the indicator with
                // that value. The value is read during composition, so a change to the progress
                // state recomposes this box.
                val value = progress.value as Float?
                composer.startReplaceableGroup(1036119067)
                if (value != null) {
                    LoadingIndicator.show(value, false, false, null, composer, 0, 14)
                }
                s.e_2.y(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            // Kind 5 draws a heading over a column of info rows. first must be a non-null List of
            // UsefulInfo, because that cast is not nullable. second is the open callback and third
            // the SheetHost, and both are passed to each row's click action together with the
            // entry.
            5 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(
                    nh.c1_2.U(R.string.useful_information, composer), null, AppTheme.colors(composer).primaryText, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTheme.textStyles(composer).headingLarge, composer, 0, 0, 65530,
                )
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.g(modifier, 12f), composer)
                val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val infos = first as List<*>
                val onOpen = second as Function1<*, *>?
                val sheetHost = third as SheetHost?
                composer.startReplaceableGroup(-483455358)
                // The column's measure policy is top-arranged and start-aligned, and it is
                // computed before the node is emitted, as in the other blocks.
                val measurePolicy = y.y_2.a(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = androidx.compose.ui.layout.a_2.k(fillWidth)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                }
                s.e_2.x(composer, materializer, composer, 0, 2058660585)
                composer.startReplaceableGroup(1380769542)
                infos.forEachIndexed { index, item ->
                    val info = item as UsefulInfo
                    val title = info.title
                    // Entries without a title are skipped.
                    if (title != null) {
                        com.bumptech.glide.c_2.B(
                            androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1), null, title, null, null,
                            0L, null, SheetRowContents.usefulInfoRow,
                            androidx.compose.foundation.lazy.b_2(onOpen, info, sheetHost, 28), composer, 12582918, 122,
                        )
                        // The divider test uses the position in the whole list. Example: with four
                        // titled entries, dividers follow indices 0, 1 and 2 and none follows
                        // index 3.
                        if (index != infos.lastIndex) {
                            SectionDivider.draw(null, composer, 0, 1)
                        }
                    }
                }
                s.e_2.y(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            // Kind 7 always draws the heading, and draws the list only once the repository state
            // in second holds data. first is the navigation value and third the SheetHost, and
            // both are handed to ListItemsContent.
            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v8_2.b(
                    nh.c1_2.U(R.string.in_common, composer), null, AppTheme.colors(composer).primaryText, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.textStyles(composer).heading,
                    composer, 0, 0, 65530,
                )
                // second must be a State, since the cast is not nullable. Its value is read during
                // composition, so a null value or null data shows only the heading, and an update
                // that brings data recomposes this branch to add the list.
                val items = (second as State<*>).value as RepositoryDataState<*>?
                val data = items?.getData() as List<*>?
                if (data != null) {
                    val navController = first as c7.r_2?
                    val sheetHost = third as SheetHost?
                    com.bumptech.glide.d_2.d(
                        null, null, null, false, Arrangement.spacedBy(16.dp), null, null, false,
                        ListItemsContent(data, navController, sheetHost, 20), composer, 24576, 239,
                    )
                }
            }
            // Kind 9 draws up to three menu rows, each only when its handler is non-null: first is
            // the contact handler, second the help handler and third the feedback handler.
            9 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val onContact = first as Function0<*>?
                composer.startReplaceableGroup(-850564567)
                val topStart = Alignment.TopStart
                val shape = f1.m0_2.a
                // The applier is read once and reused for the node checks of all three rows.
                val applier = composer.applier
                // The group opened just above is started whether or not the handler exists, so the
                // rows that follow keep the same slot positions in both cases.
                if (onContact != null) {
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The click callback is remembered keyed on the handler. It is rebuilt through
                    // g6_2.q when composer.changed reports a new handler or the slot still holds
                    // Composer.Empty; otherwise the remembered callback is reused.
                    composer.startReplaceableGroup(1157296644)
                    val handlerChanged = composer.changed(onContact)
                    val remembered = composer.rememberedValue()
                    // Example: the first composition finds Composer.Empty and builds the callback,
                    // and a later pass with the same handler instance takes the remembered value.
                    val onClick = if (handlerChanged || remembered == emptyMarker) g6_2.q(6, onContact, composer) else remembered
                    composer.endReplaceableGroup()
                    // The row modifier wraps the full-width modifier with the remembered click
                    // callback, the menu background colour with the shared shape, and the value
                    // 16.
                    val rowModifier = androidx.compose.foundation.layout.a_2.r(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.a_2.l(fillWidth, false, null, onClick as Function0<*>, 7),
                            AppColors.menuItemBackground, shape,
                        ),
                        16f,
                    )
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = y.s_2.c(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                    if (applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, materializer, composer, 0, 2058660585)
                    val label = nh.c1_2.U(R.string.message_forum_contact, composer)
                    val style = AppTheme.typography(composer).menuLabel
                    v8_2.b(
                        label, null, AppColors.menuItemText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 0, 65530,
                    )
                    s.e_2.y(composer, false, true, false, false)
                    // This divider sits inside the contact branch, so it is drawn only when the
                    // contact row is drawn.
                    j0.m2_2.d(null, AppColors.menuDivider, 1f, 0.0f, composer, 432, 9)
                }
                composer.endReplaceableGroup()
                val onHelp = second as Function0<*>?
                composer.startReplaceableGroup(-850564209)
                // The help row draws no divider of its own. The divider before the feedback row,
                // drawn only when that row is present, is what separates the two.
                if (onHelp != null) {
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composer.startReplaceableGroup(1157296644)
                    val handlerChanged = composer.changed(onHelp)
                    val remembered = composer.rememberedValue()
                    val onClick = if (handlerChanged || remembered == emptyMarker) g6_2.q(7, onHelp, composer) else remembered
                    composer.endReplaceableGroup()
                    val rowModifier = androidx.compose.foundation.layout.a_2.r(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.a_2.l(fillWidth, false, null, onClick as Function0<*>, 7),
                            AppColors.menuItemBackground, shape,
                        ),
                        16f,
                    )
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = y.s_2.c(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                    if (applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, materializer, composer, 0, 2058660585)
                    val label = nh.c1_2.U(R.string.help_centre, composer)
                    val style = AppTheme.typography(composer).menuLabel
                    v8_2.b(
                        label, null, AppColors.menuItemText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 0, 65530,
                    )
                    s.e_2.y(composer, false, true, false, false)
                }
                composer.endReplaceableGroup()
                // Unlike the first two rows, the feedback row is not wrapped in its own
                // replaceable group.
                val onFeedback = third as Function0<*>?
                if (onFeedback != null) {
                    // The divider comes before the feedback row and only when the feedback handler
                    // is present.
                    j0.m2_2.d(null, AppColors.menuDivider, 1f, 0.0f, composer, 432, 9)
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    composer.startReplaceableGroup(1157296644)
                    val handlerChanged = composer.changed(onFeedback)
                    val remembered = composer.rememberedValue()
                    val onClick = if (handlerChanged || remembered == emptyMarker) g6_2.q(8, onFeedback, composer) else remembered
                    composer.endReplaceableGroup()
                    val rowModifier = androidx.compose.foundation.layout.a_2.r(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.foundation.a_2.l(fillWidth, false, null, onClick as Function0<*>, 7),
                            AppColors.menuItemBackground, shape,
                        ),
                        16f,
                    )
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = y.s_2.c(topStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                    if (applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, materializer, composer, 0, 2058660585)
                    val label = nh.c1_2.U(R.string.feedback_on_this_app, composer)
                    val style = AppTheme.typography(composer).menuLabel
                    v8_2.b(
                        label, null, AppColors.menuItemText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 0, 65530,
                    )
                    s.e_2.y(composer, false, true, false, false)
                }
            }
            else -> {
                // Any other kind, which is kind 10 from invoke, draws a menu whose scope wraps the
                // expanded state from first. The entries from second are invoked in order with
                // that scope.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val expanded = first as MutableState<*>?
                composer.startReplaceableGroup(1157296644)
                // The MenuScopeImpl is remembered, and recreated only when the expanded state
                // instance changes or nothing is stored yet. Entries therefore keep receiving the
                // same scope object across recompositions.
                val stateChanged = composer.changed(expanded)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered == emptyMarker) {
                    remembered = MenuScopeImpl(expanded, 0)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val menuScope = remembered as MenuScope
                @Suppress("UNCHECKED_CAST")
                val items = second as Array<Function3<Any?, Any?, Any?, Any?>>
                // second must be a non-null array, and third must be non-null whenever second has
                // entries, because it is dereferenced with !! inside the loop. Each entry is
                // called with the scope, the composer and a changed mask of 0.
                @Suppress("UNCHECKED_CAST")
                val dividerItems = third as Array<Function3<Any?, Any?, Any?, Any?>>?
                items.forEachIndexed { index, item ->
                    item.invoke(menuScope, composer, 0)
                    // Divider between entries, none after the last one.
                    if (index < dividerItems!!.lastIndex) {
                        // Example: with a third array of length 3, dividers are drawn after
                        // entries 0 and 1 only.
                        j0.m2_2.d(
                            androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 8f, 1), AppColors.itemDivider,
                            0.0f, 0.0f, composer, 54, 12,
                        )
                    }
                }
            }
        }
    }

    /**
     * Entry point for the three-argument slot. p1 is the scope or padding, p2 the Composer and p3
     * the changed mask as a Number. Kinds 0 and 1 are handled inline, the sheet and detail kinds
     * are forwarded with p1 cast to their scope types, and every remaining kind renders the
     * calendar.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            // Kind 0 draws content for the event held by the State in second, using first as the
            // name and third as the MainActivity whose view model is passed on.
            0 -> {
                val padding = p1 as y.z0_2
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller left these bits unset, they are filled from
                // composer.changed(padding): 4 if the padding differs from the last composition, 2
                // if not. Example: changed 16 with the same padding becomes 18, which passes the
                // skip test below. With a new padding it becomes 20, and 20 and 0x5b is 16, so the
                // block recomposes.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Each state has its own group key, so moving between Idle, HasData, NoData and
                // any other value replaces the previous content instead of reusing its slots. Idle
                // and unrecognised values render empty groups.
                val eventState = second as State<*>
                val value = eventState.value as EventState?
                if (value is EventState.Idle) {
                    composer.startReplaceableGroup(1202790494)
                    composer.endReplaceableGroup()
                } else if (value is EventState.HasData) {
                    composer.startReplaceableGroup(1202790620)
                    val data = (eventState.value as EventState.HasData).data
                    // A null name renders nothing, but the group is still opened and closed so the
                    // structure stays the same.
                    val name = first as String?
                    if (name != null) {
                        // The last argument moves the padding bits up: changed shl 3 and 0x70
                        // shifts bits 1 to 3 into 4 to 6, and the result is ORed with 8. Example:
                        // changed 18 gives 144 and 0x70 = 16, so 24 is passed.
                        com.bumptech.glide.c_2.J(
                            (third as MainActivity).viewModel(), padding, name, data, composer,
                            changed shl 3 and 0x70 or 8,
                        )
                    }
                    composer.endReplaceableGroup()
                } else if (value is EventState.NoData) {
                    composer.startReplaceableGroup(1202790951)
                    val name = first as String?
                    if (name != null) {
                        // NoData passes null for the data and uses the base 0xc08 instead of 8.
                        // Example: changed 18 gives 16 or 0xc08, which is 3096.
                        com.bumptech.glide.c_2.J(
                            (third as MainActivity).viewModel(), padding, name, null, composer,
                            changed shl 3 and 0x70 or 0xc08,
                        )
                    }
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1202791117)
                    composer.endReplaceableGroup()
                }
            }
            // Kind 1 draws the featured events pager, or a message box when the list is empty.
            // second must hold FeaturedEventsState.Success with a List as data; any other state
            // throws ClassCastException at the cast below.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val featuredState = second as State<*>
                val empty = ((featuredState.value as FeaturedEventsState.Success<*>).data as List<*>).isEmpty()
                val shape = f1.m0_2.a
                val modifier = Modifier
                // An empty list shows only the centred message box, with no pager and no dots.
                if (empty) {
                    composer.startReplaceableGroup(813255168)
                    val background = androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.c, f1.s_2.i, shape,
                    )
                    val center = Alignment.Center
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = y.s_2.c(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(background)
                    if (composer.applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, materializer, composer, 0, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val style = AppTheme.textStyles(composer).bodySmall
                    val color = AppTheme.colors(composer).secondaryText
                    // The message is a fixed English string rather than a string resource, so it
                    // is not localized like the other headings.
                    v8_2.b(
                        "No events available",
                        boxScope.a(androidx.compose.foundation.layout.a_2.r(modifier, 20f), center), color, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65528,
                    )
                    s.e_2.y(composer, false, true, false, false)
                    composer.endReplaceableGroup()
                } else {
                    // This state is created only on the first pass, when the slot holds
                    // Composer.Empty, and it is not keyed on featuredState, so the same object is
                    // kept for the life of this slot.
                    var derived = s.e_2.j(composer, 813256015, -492369756)
                    val emptyMarker = Composer.Empty
                    if (derived == emptyMarker) {
                        derived = com.bumptech.glide.d_2.q(z.p_2(featuredState, 9))
                        composer.updateRememberedValue(derived)
                    }
                    composer.endReplaceableGroup()
                    val eventsState = derived as State<*>
                    composer.startReplaceableGroup(1157296644)
                    val eventsChanged = composer.changed(eventsState)
                    // The page-count lambda is remembered keyed on eventsState and rebuilt only
                    // when that state object changes or nothing is stored. The pager state is then
                    // obtained from it.
                    var pageCount = composer.rememberedValue()
                    if (eventsChanged || pageCount == emptyMarker) {
                        pageCount = z.p_2(eventsState, 10)
                        composer.updateRememberedValue(pageCount)
                    }
                    composer.endReplaceableGroup()
                    val pagerState = c0.l0_2.a(pageCount as Function0<*>, composer)
                    val padding = 20f
                    // Each page is rendered by FeaturedEventPage with the events state, the pager
                    // state, first as a MutableState and third.
                    com.bumptech.glide.d_2.c(
                        pagerState, androidx.compose.foundation.layout.a_2.u(modifier, padding, padding, padding, 10f),
                        null, null, 0, 0.0f, null, null, false, false, null, null,
                        rp.a0_2.B(
                            composer, 279814576,
                            FeaturedEventPage(eventsState, pagerState, first as MutableState<*>?, third as c7.f0_2?, 1),
                        ),
                        composer, 0, 384, 4092,
                    )
                    // Row of page indicator dots below the pager.
                    val rowModifier = androidx.compose.foundation.layout.a_2.v(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.r(modifier, null, 3), 1.0f,
                        ),
                        0.0f, 0.0f, 0.0f, 8f, 7,
                    )
                    // The indicator row uses centred horizontal arrangement and top vertical
                    // alignment.
                    val arrangement = Arrangement.Center
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = y.g1_2.a(arrangement, Alignment.Top, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = androidx.compose.ui.layout.a_2.k(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        j.y2_2.v(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    s.e_2.x(composer, materializer, composer, 0, 2058660585)
                    val rowScope = y.i1_2.a
                    composer.startReplaceableGroup(813260861)
                    // The dots read the events list again through eventsState, which must also
                    // hold Success, and one dot is drawn per event.
                    val events = (eventsState.value as FeaturedEventsState.Success<*>).data as List<*>
                    val count = events.size
                    for (index in 0 until count) {
                        // The cast only checks that each element is a BaseEvent; an element of any
                        // other type throws here.
                        events[index] as BaseEvent
                        val position = pagerState.d
                        // The dot whose index equals the pager's current position gets the first
                        // colour and a size target of 16; every other dot gets the second colour
                        // and 12. Example: with four events on page 2, dot 2 targets 16 and dots
                        // 0, 1 and 3 target 12.
                        val dotColor = if (position.b.h() == index) f1.s_2.c else f1.s_2.e
                        // The size comes back as a State whose value is read here and converted to
                        // Float for the size modifier, so changes to it recompose the dot.
                        val dotSize = t.i_2.b(
                            if (position.b.h() == index) 16f else 12f, t.e_2.u(300, 0, null, 6), "", composer,
                            3120, 20,
                        )
                        y.s_2.a(
                            rowScope.b(
                                androidx.compose.foundation.layout.c_2.l(
                                    androidx.compose.foundation.a_2.e(
                                        androidx.compose.ui.draw.a_2.b(
                                            androidx.compose.foundation.layout.a_2.r(modifier, 2f), f0.h_2.a,
                                        ),
                                        dotColor, shape,
                                    ),
                                    (dotSize.value as Number).toFloat(),
                                ),
                            ),
                            composer, 0,
                        )
                    }
                    s.e_2.y(composer, false, false, true, false)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // Kind 10 has no case of its own in renderSheet and reaches that method's else block.
            2, 3, 4, 5, 7, 9, 10 -> renderSheet(p1 as y.z_2, p2 as Composer, (p3 as Number).toInt())
            // Kind 8 likewise reaches the else block of renderDetailSection, the full-width list.
            6, 8 -> renderDetailSection(p1 as y.v_2, p2 as Composer, (p3 as Number).toInt())
            else -> {
                // Every other kind renders the calendar. first must be a non-null LocalDate,
                // second the CalendarState and third the ScheduleActions, and the fixed value 72
                // is passed as the last argument.
                val composer = p2 as Composer
                val date = first as LocalDate
                com.bumptech.glide.c_2.w0(date, second as CalendarState?, third as ScheduleActions?, composer, 72)
            }
        }
    }
}
