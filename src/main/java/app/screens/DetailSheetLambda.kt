/*
 * Renders event and organization screens in Compose through one four-argument function object
 * whose integer kind picks the behavior. Kinds 0 and 2 draw a bottom sheet chosen by a string tag,
 * kind 1 draws the event detail pane, and kind 3 and every other value draw a collapsible header
 * above a content box. The seven private fields are reused with a different meaning per kind, and
 * each secondary constructor fills them in the order its kind later casts them. invoke unpacks the
 * untyped arguments and dispatches to renderSheet, renderToolbar or the inline detail-pane body.
 * Each path compares its parameters with the previous composition through a changed bit mask, so
 * unchanged work can be skipped.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import app.actions.ToolbarActionsLambda
import app.core.ErrorLog
import app.core.EventInfo
import app.core.StatusBadgeLambda
import app.detail.DetailPane
import app.image.ImageModel
import app.navigation.NavigationContentLambda
import app.organization.OrganizationSheets
import app.profile.HeaderCollapseEffect
import app.sheet.SheetActions
import app.theme.AppTheme
import app.toolbar.ToolbarCollapseEffect
import app.ui.components.CollapsedToolbarLambda
import app.ui.components.StatusColor
import app.ui.compose.ColumnScope
import app.ui.headers.DetailHeaders
import com.google.android.gms.internal.measurement.l3_2
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.model.User
import com.galnotro.forumevents.R
import com.galnotro.models_library.Organization
import com.galnotro.models_library.ProfileInfo
import kotlin.jvm.internal.Lambda
import search.MutableScope
import java.time.LocalDate
import java.util.Locale

/**
 * Extends Lambda with arity 4 and implements Function4, so instances fit wherever a function of
 * two values, a Composer and an Int is expected. The primary constructor is private. The meaning
 * of target, holder, extra and state depends on kind. flags holds the parentChanged mask given at
 * construction, and its 3-bit slots are later shifted into the masks handed to child calls.
 */
@Suppress("UNCHECKED_CAST")
class DetailSheetLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val label: String?,
    private val flags: Int,
    private val holder: Any?,
    private val extra: Any?,
    private val state: Any?,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Kind 1 wiring: navController goes to target, title to label, subtitle to extra, profileInfo
     * to state and selectedSheet to holder. This matches the casts in invoke's kind 1 branch.
     */
    constructor(
        navController: MutableScope?,
        title: String?,
        subtitle: String?,
        parentChanged: Int,
        profileInfo: ProfileInfo?,
        selectedSheet: MutableState<String?>?,
    ) : this(
        1,
        navController,
        title,
        parentChanged,
        selectedSheet,
        subtitle,
        profileInfo,
    )

    /**
     * Kind 0 wiring: navController goes to target, documentCategory to holder, usefulInfo to extra
     * and selectedSheet to state. This is the opposite placement of selectedSheet from kind 2, so
     * renderSheet reads it from state here.
     */
    constructor(
        navController: MutableScope?,
        documentCategory: MutableState<String?>?,
        usefulInfo: MutableState<Pair<String?, String?>?>?,
        businessCardsLabel: String?,
        parentChanged: Int,
        selectedSheet: MutableState<String?>?,
    ) : this(
        0,
        navController,
        businessCardsLabel,
        parentChanged,
        documentCategory,
        usefulInfo,
        selectedSheet,
    )

    /**
     * Kind 2 wiring: organization is target, participantsLabel is label, contactsLabel is extra,
     * selectedSheet is holder and onItemClick is state. onItemClick's current value must be a
     * Function1 whenever a contacts or participants sheet is drawn.
     */
    constructor(
        organization: Organization?,
        selectedSheet: MutableState<String?>?,
        participantsLabel: String?,
        parentChanged: Int,
        contactsLabel: String?,
        onItemClick: MutableState<*>?,
    ) : this(
        2,
        organization,
        participantsLabel,
        parentChanged,
        selectedSheet,
        contactsLabel,
        onItemClick,
    )

    /**
     * Header wiring with a caller-chosen kind. For kind 3, subject must be the subtitle String and
     * leading and trailing must be State<ImageModel?> holders. For other kinds that reach
     * renderToolbar, subject is a Boolean?, leading a Function0 and trailing a Function2. content
     * always lands in state and is invoked inside the content box.
     */
    constructor(
        title: String?,
        parentChanged: Int,
        subject: Any?,
        leading: Any?,
        trailing: Any?,
        content: Function3<*, *, *, *>?,
        kind: Int,
    ) : this(
        kind,
        subject,
        title,
        parentChanged,
        leading,
        trailing,
        content,
    )

    /**
     * Draws the sheet named by tag, after first storing tag into the selected-sheet state so other
     * readers of that state see the open sheet. changed uses bits 1-3 for tag and bits 4-6 for
     * sheetActions. Bit 7 must come from the caller before a skip is possible.
     */
    fun renderSheet(
        tag: String,
        sheetActions: SheetActions,
        composer: Composer,
        changed: Int,
    ) {
        // When the caller leaves tag's slot empty, it is filled by comparing tag with the last
        // composition: 4 marks it different, 2 marks it the same.
        var dirty = if ((changed and 0xe) == 0) {
            changed or (if (composer.changed(tag)) 4 else 2)
        } else {
            changed
        }
        // Same check for sheetActions in bits 4-6: 32 means different, 16 means same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(sheetActions)) 32 else 16)
        }
        // Nothing changed since the last composition.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            // The test needs bits 1, 4 and 7 set and bits 0, 3, 6 and 9 clear. For example,
            // changed = 128 with tag and sheetActions unchanged gives 128 | 2 | 16 = 146 and
            // skips. changed = 0 gives 18, which never matches.
            composer.skipToGroupEnd()
            return
        }
        // Kind 0 chooses among event sheets; every other kind reaching this method takes the
        // organization branch.
        when (kind) {
            0 -> {
                val selectedSheet = state as MutableState<String?>
                // The when below reads back the value just written, so the branch always follows
                // tag; an unmatched tag falls through to a Spacer.
                selectedSheet.value = tag
                when (selectedSheet.value) {
                    "DOCUMENTS_CATEGORIES" -> {
                        composer.startReplaceableGroup(-563003124)
                        val documentCategory = holder as MutableState<String?>
                        // Keyed group caching the callback. It is rebuilt only when
                        // documentCategory differs from the previous composition or nothing is
                        // stored yet, so documentCategoriesSheet receives the same instance across
                        // recompositions.
                        composer.startReplaceableGroup(1157296644)
                        val invalid = composer.changed(documentCategory)
                        val cached = composer.rememberedValue()
                        // Remembered callback storing the chosen category.
                        val onCategorySelected = if (invalid || cached === Composer.Empty) {
                            val callback: (String?) -> Unit = { documentCategory.value = it }
                            composer.updateRememberedValue(callback)
                            callback
                        } else {
                            cached
                        }
                        composer.endReplaceableGroup()
                        // (dirty shr 3) and 0xe moves sheetActions' slot from bits 4-6 down to
                        // bits 1-3, because it is the first argument here; for example, 32 becomes
                        // 4.
                        EventSheets.documentCategoriesSheet(
                            sheetActions,
                            onCategorySelected as Function1<*, *>,
                            composer,
                            (dirty shr 3) and 0xe,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "TRACKS" -> {
                        composer.startReplaceableGroup(-563003309)
                        // target must be the MutableScope given as navController; the extra 0x40
                        // sets the top bit of the second argument's slot.
                        EventSheets.tracksSheet(
                            sheetActions,
                            target as MutableScope,
                            composer,
                            ((dirty shr 3) and 0xe) or 0x40,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "FEATURED_DOCUMENTS" -> {
                        composer.startReplaceableGroup(-563002969)
                        EventSheets.featuredDocuments(
                            sheetActions,
                            target as MutableScope,
                            composer,
                            ((dirty shr 3) and 0xe) or 0x40,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "DOCUMENTS" -> {
                        composer.startReplaceableGroup(-563002864)
                        // The current documentCategory value is read during composition, so a new
                        // category recomposes this sheet. sheetActions is the second argument
                        // here, so its bits 4-6 pass through unshifted, and 0x200 marks the third
                        // slot.
                        EventSheets.documentsByCategory(
                            (holder as MutableState<String?>).value,
                            sheetActions,
                            target as MutableScope,
                            composer,
                            (dirty and 0x70) or 0x200,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "ARTICLES" -> {
                        composer.startReplaceableGroup(-563003216)
                        // Only sheetActions is passed, shifted into the first slot.
                        EventSheets.articlesSheet(sheetActions, composer, (dirty shr 3) and 0xe)
                        composer.endReplaceableGroup()
                        return
                    }
                    "USEFUL_INFO_DETAILS" -> {
                        composer.startReplaceableGroup(-563002609)
                        val usefulInfo = extra as State<Pair<*, *>?>
                        // A null pair yields null for both strings. sheetActions is the third
                        // argument, so (dirty shl 3) and 0x380 lifts its slot from bits 4-6 to
                        // bits 7-9; for example, 16 becomes 128.
                        val first = usefulInfo.value?.first as String?
                        val second = usefulInfo.value?.second as String?
                        EventSheets.usefulInfoDetailsSheet(
                            first,
                            second,
                            sheetActions,
                            composer,
                            (dirty shl 3) and 0x380,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "USEFUL_INFO" -> {
                        composer.startReplaceableGroup(-563002737)
                        val usefulInfo = extra as MutableState<Pair<String?, String?>?>
                        // Same caching as the category callback: rebuilt only when usefulInfo
                        // changes or nothing is stored. Picking an entry writes the pair into
                        // usefulInfo, which the USEFUL_INFO_DETAILS branch then reads.
                        composer.startReplaceableGroup(1157296644)
                        val invalid = composer.changed(usefulInfo)
                        val cached = composer.rememberedValue()
                        // Remembered callback storing the chosen entry.
                        val onInfoSelected = if (invalid || cached === Composer.Empty) {
                            val callback: (Pair<String?, String?>?) -> Unit = { usefulInfo.value = it }
                            composer.updateRememberedValue(callback)
                            callback
                        } else {
                            cached
                        }
                        composer.endReplaceableGroup()
                        EventSheets.usefulInfoSheet(
                            sheetActions,
                            onInfoSelected as Function1<*, *>,
                            composer,
                            (dirty shr 3) and 0xe,
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                    "BUSINESS_CARDS" -> {
                        composer.startReplaceableGroup(-563002452)
                        // label holds the business cards label, and its slot comes from bits 4-6
                        // of flags shifted down to bits 1-3; sheetActions stays in bits 4-6.
                        EventSheets.businessCardsSheet(
                            label,
                            sheetActions,
                            composer,
                            (dirty and 0x70) or ((flags shr 3) and 0xe),
                        )
                        composer.endReplaceableGroup()
                        return
                    }
                }
                // Fallback for any tag not matched above.
                composer.startReplaceableGroup(-563002353)
                Spacer(androidx.compose.foundation.layout.c_2.l(Modifier, 1f), composer, 6)
                composer.endReplaceableGroup()
            }
            else -> {
                // Organization path: here selectedSheet lives in holder rather than state, and it
                // is overwritten with tag before being read back.
                val selectedSheet = holder as MutableState<String?>
                selectedSheet.value = tag
                val organization = target as Organization?
                if (organization != null) {
                    val contactsLabel = extra as String?
                    val onItemClick = state as State<*>
                    when (selectedSheet.value) {
                        "FORUM_CONTACTS_SHEET" -> {
                            composer.startReplaceableGroup(54016415)
                            // Bits 10-12 of flags move into the contactsLabel slot, 8 marks the
                            // organization slot, and sheetActions' bits 4-6 move to bits 7-9. For
                            // example, flags = 1024 gives 1024 shr 6 = 16 in the second slot.
                            OrganizationSheets.forumContactsSheet(
                                organization,
                                contactsLabel,
                                sheetActions,
                                onItemClick.value as Function1<*, *>,
                                composer,
                                ((flags shr 6) and 0x70) or 8 or ((dirty shl 3) and 0x380),
                            )
                            composer.endReplaceableGroup()
                            return
                        }
                        "PARTICIPANTS_SHEET" -> {
                            composer.startReplaceableGroup(54016255)
                            // Same layout as the contacts sheet, but the label slot comes from
                            // bits 7-9 of flags; for example, flags = 128 gives 16.
                            OrganizationSheets.participantsSheet(
                                organization,
                                label,
                                sheetActions,
                                onItemClick.value as Function1<*, *>,
                                composer,
                                ((flags shr 3) and 0x70) or 8 or ((dirty shl 3) and 0x380),
                            )
                            composer.endReplaceableGroup()
                            return
                        }
                        "ABOUT_SHEET" -> {
                            composer.startReplaceableGroup(54016132)
                            // sheetActions is the second argument, so its bits 4-6 pass through
                            // unchanged, and 8 marks the organization slot.
                            OrganizationSheets.aboutSheet(
                                organization,
                                sheetActions,
                                composer,
                                (dirty and 0x70) or 8,
                            )
                            composer.endReplaceableGroup()
                            return
                        }
                    }
                    // An unmatched tag with a non-null organization renders nothing but still
                    // records an empty group.
                    composer.startReplaceableGroup(54016540)
                    composer.endReplaceableGroup()
                }
            }
        }
    }

    /**
     * Emits a header column that switches between collapsed and expanded forms, then a box running
     * the content lambda from state, plus an effect that drives the collapsed flag from progress.
     * Only progress (bits 4-6) is compared. scope's slot lies outside the skip mask, so scope
     * alone never forces recomposition.
     */
    fun renderToolbar(
        scope: ColumnScope,
        progress: Float,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // progress is compared as a value: 32 means it differs from the last composition, 16 means
        // it is the same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(progress)) 32 else 16)
        }
        // Nothing changed since the last composition.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            // 0x2d1 leaves out scope's slot. For example, changed = 128 with an unchanged progress
            // gives 144 and skips, provided bit 0 is clear.
            composer.skipToGroupEnd()
            return
        }
        // Remembered "collapsed" flag of the header.
        composer.startReplaceableGroup(-492369756)
        // Created only when the slot is empty, so the collapsed flag survives recomposition and is
        // shared by the header below and the collapse effect.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = com.bumptech.glide.d_2.J(false, structuralEqualityPolicy<Boolean>())
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val collapsed = remembered as MutableState<Boolean>
        // state must hold a three-argument composable lambda for every kind reaching this method.
        val content = state as Function3<Any?, Composer, Int, Unit>
        when (kind) {
            // Kind 3: the header uses the theme's header background. target is the subtitle, and
            // holder and extra are the profile and cover image states.
            3 -> {
                val headerModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.layout.a_2.i(Modifier, "wholeHeader"),
                    AppTheme.colors(composer).headerBackground,
                    RectangleShape,
                )
                val title = label
                val subtitle = target as String?
                val profileImage = holder as State<ImageModel?>
                val coverImage = extra as State<ImageModel?>

                // Header column
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = androidx.compose.ui.layout.a_2.k(headerModifier)
                // Column node setup: the guard throws if the applier is not an Applier. Then a
                // node is created on first insertion and reused afterwards, and the node gets its
                // measure policy and composition locals.
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                // The composite key hash is remembered and pushed to the node only on insertion or
                // when it differs from the stored value.
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Reading collapsed.value here subscribes the header to the flag, so when the
                // effect flips it, the header swaps between its two forms.
                if (collapsed.value) {
                    composer.startReplaceableGroup(1661001394)
                    // Bits 1-3 of flags move to bits 4-6, the title slot, and 8 marks the image
                    // slot.
                    DetailHeaders.collapsedHeader(
                        profileImage.value,
                        title,
                        composer,
                        ((flags shl 3) and 0x70) or 8,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1661001510)
                    val image = profileImage.value
                    val cover = coverImage.value
                    val shiftedFlags = flags shl 3
                    // shiftedFlags and 0x380 places flags' bits 4-6 in the subtitle slot, and 0x70
                    // fills the title slot. 0x1008 marks the image and cover slots. (dirty shl 9)
                    // and 0xe000 moves progress from bits 4-6 to bits 13-15, so a changed progress
                    // (32) arrives as 16384.
                    DetailHeaders.expandedHeader(
                        image,
                        title,
                        subtitle,
                        cover,
                        progress,
                        composer,
                        (shiftedFlags and 0x380) or ((shiftedFlags and 0x70) or 0x1008) or ((dirty shl 9) and 0xe000),
                    )
                    composer.endReplaceableGroup()
                }
                // Closes the inner group, the node and the two outer groups in reverse order of
                // opening; a missing call would leave the groups unbalanced.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Content box
                val contentModifier = androidx.compose.ui.layout.a_2.i(Modifier, "content")
                composer.startReplaceableGroup(733328855)
                // Content box: a top-start aligned box built with the same node steps as the
                // column, reusing validApplier and nodeFactory from above.
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = androidx.compose.ui.layout.a_2.k(contentModifier)
                if (!validApplier) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // 6 fills the first slot of the content lambda's mask, and bits 10-12 of flags
                // move into its second slot.
                content.invoke(androidx.compose.foundation.layout.b_2.a, composer, 6 or ((flags shr 9) and 0x70))
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Tracks the scroll progress to update the collapsed flag.
                composer.startReplaceableGroup(511388516)
                // The effect object is rebuilt when progress or the collapsed state differs.
                // LaunchedEffect is keyed on progress, so each new progress value cancels the
                // running coroutine and starts the newly stored effect.
                val collapsedChanged = composer.changed(collapsed)
                val invalid = composer.changed(progress as Any?) or collapsedChanged
                var effect = composer.rememberedValue()
                if (invalid || effect === Composer.Empty) {
                    effect = HeaderCollapseEffect(progress, collapsed, null)
                    composer.updateRememberedValue(effect)
                }
                composer.endReplaceableGroup()
                LaunchedEffect(progress, effect as Function2<*, *, *>, composer)
            }
            else -> {
                // Other kinds: the title bar uses the extended background colour. target is a
                // Boolean?, holder a Function0 and extra a Function2 for the actions.
                val headerModifier = androidx.compose.foundation.a_2.e(
                    androidx.compose.ui.layout.a_2.i(Modifier, "wholeHeader"),
                    AppTheme.extendedColors(composer).background,
                    RectangleShape,
                )
                val title = label
                val selected = target as Boolean?
                val onNavigate = holder as Function0<*>?
                val actionsContent = extra as Function2<*, *, *>?

                // Header column
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally, composer)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val columnContent = androidx.compose.ui.layout.a_2.k(headerModifier)
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    composer.updateRememberedValue(columnKeyHash)
                    composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // Collapsed form: the title plus a remembered composable lambda wrapping
                // ToolbarActionsLambda. The title's slot comes from bits 4-6 of flags shifted to
                // bits 1-3.
                if (collapsed.value) {
                    composer.startReplaceableGroup(2090036126)
                    DetailHeaders.collapsedTitleBar(
                        title,
                        composableLambda(composer, 2045868421, true, ToolbarActionsLambda(selected, onNavigate, flags, 5)),
                        composer,
                        ((flags shr 3) and 0xe) or 0x30,
                        0,
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(2090036642)
                    // Expanded form: titleContent wraps the actions lambda, the selection flag and
                    // the navigation callback for the call below.
                    val titleContent = composableLambda(
                        composer,
                        567428305,
                        true,
                        CollapsedToolbarLambda(actionsContent, selected, onNavigate, flags),
                    )
                    // title is the sixth argument and progress the seventh. Flags bits 4-6 shift
                    // by 12 into bits 16-18, and progress bits 4-6 shift by 15 into bits 19-21.
                    // For example, a changed progress (32) becomes 1048576.
                    l3_2.g(
                        null, null, null, false, null, title, progress, null, titleContent, null, null, composer,
                        ((flags shl 12) and 0x70000) or 0x6006db6 or ((dirty shl 15) and 0x380000),
                        0,
                        1664,
                    )
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Tracks the scroll progress to update the collapsed flag.
                composer.startReplaceableGroup(511388516)
                val collapsedChanged = composer.changed(collapsed)
                val invalid = composer.changed(progress as Any?) or collapsedChanged
                var effect = composer.rememberedValue()
                if (invalid || effect === Composer.Empty) {
                    effect = ToolbarCollapseEffect(progress, collapsed, null)
                    composer.updateRememberedValue(effect)
                }
                composer.endReplaceableGroup()
                LaunchedEffect(progress, effect as Function2<*, *, *>, composer)

                // Content box
                val contentModifier = androidx.compose.ui.layout.a_2.i(Modifier, "content")
                composer.startReplaceableGroup(733328855)
                val boxPolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentCompositionLocalMap
                val boxContent = androidx.compose.ui.layout.a_2.k(contentModifier)
                if (!validApplier) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    composer.updateRememberedValue(boxKeyHash)
                    composer.apply(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                // The content lambda receives the same mask as in kind 3.
                content.invoke(androidx.compose.foundation.layout.b_2.a, composer, 6 or ((flags shr 9) and 0x70))
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }

    /**
     * Unpacks the four untyped arguments for this kind; an argument of the wrong type fails its
     * cast. Kinds 0 and 2 both go to renderSheet, which splits them again by kind.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> renderSheet(
                p1 as String,
                p2 as SheetActions,
                p3 as Composer,
                (p4 as Number).toInt()
            )
            1 -> {
                // Kind 1 builds the event detail pane inline, using the same skip test as
                // renderSheet with paddingValues in the first slot.
                val paddingValues = p1 as PaddingValues
                val sheetActions = p2 as SheetActions
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(paddingValues)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = (if (composer.changed(sheetActions)) 32 else 16) or dirty
                }
                // Nothing changed since the last composition.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                var statusBadge: ComposableLambda? = null
                // Dates are parsed in ISO yyyy-MM-dd form. A malformed or null string is caught
                // and gives a null date, so the pane is still built.
                val startDate: LocalDate? = try {
                    LocalDate.parse(EventInfo.startDate)
                } catch (e: Exception) {
                    ErrorLog.level
                    null
                }
                val endDate: LocalDate? = try {
                    LocalDate.parse(EventInfo.endDate)
                } catch (e: Exception) {
                    ErrorLog.level
                    null
                }
                val modifier = androidx.compose.foundation.layout.a_2.q(Modifier, paddingValues)
                val title = EventInfo.title
                // Exact, case-sensitive match; any other format string counts as not virtual.
                val isVirtual = EventInfo.eventFormat == "Virtual"
                val subtitle = EventInfo.subtitle
                val description = EventInfo.description
                val user: User? = CurrentUserManagement.currentUser()
                val permissions = user?.permissions()
                // The messages callback exists only for a current user whose permissions contain
                // messaging:access; otherwise null is passed on.
                val onMessagesClick = if (permissions != null && permissions.contains("messaging:access")) {
                    app.compose.screens.NavigationStep(target as MutableScope, 18)
                } else {
                    null
                }
                val userId = CurrentUserManagement.currentUser()?.userId()

                // Registration status badge
                composer.startReplaceableGroup(970468458)
                // Lowercasing with Locale.ROOT makes the match case-insensitive and independent of
                // the device locale. For example, Closed/Registered maps to the registered text in
                // green.
                val registrationStatus = EventInfo.registrationStatus?.lowercase(Locale.ROOT)
                val status: Pair<Int, StatusColor>? = when (registrationStatus) {
                    "cancellation in progress" -> Pair(R.string.cancellation_in_progress, StatusColor.YELLOW)
                    "closed/registered" -> Pair(R.string.registered, StatusColor.GREEN)
                    "registration in progress" -> Pair(R.string.registration_in_progress, StatusColor.YELLOW)
                    "replacement in progress" -> Pair(R.string.replacement_in_progress, StatusColor.GRAY)
                    "closed/replaced" -> Pair(R.string.registration_replaced, StatusColor.GRAY)
                    "closed/cancelled" -> Pair(R.string.registration_cancelled, StatusColor.RED)
                    "closed/declined" -> Pair(R.string.invitation_declined, StatusColor.RED)
                    "invitation sent" -> Pair(R.string.invited, StatusColor.YELLOW)
                    else -> null
                }
                // An unknown or null status leaves statusBadge null, and detailPane receives null
                // for the badge.
                if (status != null) {
                    val textRes = status.first
                    val color = status.second
                    statusBadge = composableLambda(composer, -438412536, true, StatusBadgeLambda(textRes, color, 0))
                }
                composer.endReplaceableGroup()

                // target must be non-null here even when the messages callback was not built, or
                // the cast throws.
                val navController = target as MutableScope
                val topContent = composableLambda(composer, 2032882256, true, NavigationContentLambda(navController, 3))
                // Three navigation steps with distinct codes serve as the pane's action callbacks.
                val onPrimaryAction = app.compose.screens.NavigationStep(navController, 20)
                val onSecondaryAction = app.compose.screens.NavigationStep(navController, 21)
                val onTertiaryAction = app.compose.screens.NavigationStep(navController, 22)
                // The profile content gets label, the subtitle, flags, profileInfo, sheetActions,
                // navController, this call's dirty mask and the selected-sheet state from holder.
                val profileContent = ProfileSheetLambda(
                    label,
                    extra as String?,
                    flags,
                    state as ProfileInfo?,
                    sheetActions,
                    navController,
                    dirty,
                    holder as MutableState<String?>?,
                )
                // The last content argument is a remembered composable lambda wrapping
                // profileContent; the three trailing integers are fixed masks passed to
                // detailPane.
                DetailPane.detailPane(
                    modifier, title, startDate, endDate, isVirtual, subtitle, description, topContent,
                    statusBadge, onMessagesClick, onPrimaryAction, userId, onSecondaryAction, onTertiaryAction,
                    composableLambda(composer, 1175972883, true, profileContent),
                    composer, 12587520, 24576, 0,
                )
            }
            2 -> renderSheet(
                p1 as String,
                p2 as SheetActions,
                p3 as Composer,
                (p4 as Number).toInt()
            )
            // Kind 3 and every remaining kind go to renderToolbar, where p2 is the progress
            // converted from any Number to Float.
            3 -> renderToolbar(
                p1 as ColumnScope,
                (p2 as Number).toFloat(),
                p3 as Composer,
                (p4 as Number).toInt()
            )
            else -> renderToolbar(
                p1 as ColumnScope,
                (p2 as Number).toFloat(),
                p3 as Composer,
                (p4 as Number).toInt()
            )
        }
    }
}
