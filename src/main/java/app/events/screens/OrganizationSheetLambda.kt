/*
 * Backs two four-argument Compose lambdas that draw sheet content inside the given padding. Type 0
 * fills the padded area with a themed box that carries semantics and hands its captured host and
 * states to SheetListContent. Type 1 shows the captured organization's logo with
 * OrganizationSheetContent as its content, or a full-screen loading indicator while the
 * organization is null. The bridge invoke casts the raw arguments and passes them to the typed
 * invoke, which branches on type. Both bodies first work out dirty flags and return early when
 * nothing they compare has changed and the composer is skipping.
 */
package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.common.OrganizationLambda
import app.compose.groups.GroupOutlines
import app.compose.lambdas.ComposableLambdas
import app.compose.layout.LayoutOutlines
import app.navigation.NavigationController
import app.navigation.NavigationHost
import app.organizations.OrganisationLogo
import app.sheet.SheetState
import app.sheet.actions.EditAction
import app.sheets.OrganizationSheetContent
import app.theme.AppTheme
import app.widgets.Loading
import com.galnotro.models_library.Organization
import kotlin.jvm.internal.Lambda

/**
 * sheetArg, controllerArg and trailingArg hold States for type 0, but for type 1 they hold a
 * SheetState, a NavigationController and a String. Each cast below is therefore valid only for its
 * own type. subject is the NavigationHost or the nullable Organization.
 */
class OrganizationSheetLambda private constructor(
    private val type: Int,
    private val subject: Any?,
    private val firstState: State<*>,
    private val mutableState: MutableState<*>,
    private val secondState: State<*>,
    private val sheetArg: Any,
    private val label: String,
    private val outerChanged: Int,
    private val controllerArg: Any,
    private val trailingArg: Any,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * thirdState is stored in sheetArg, fourthState in controllerArg and fifthState in
     * trailingArg, while firstState, editedState and secondState keep their own slots.
     */
    constructor(
        navigationHost: NavigationHost,
        firstState: MutableState<*>,
        editedState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        label: String,
        changed: Int,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(0, navigationHost, firstState, editedState, secondState,
        thirdState, label, changed, fourthState, fifthState)

    constructor(
        organization: Organization?,
        sheetState: SheetState,
        label: String,
        changed: Int,
        editedState: MutableState<*>,
        navigationController: NavigationController,
        trailingText: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) : this(1, organization, firstState, editedState, secondState,
        sheetState, label, changed, navigationController, trailingText)

    /**
     * actions is read only by type 1; type 0 compares and uses just the padding.
     */
    fun invoke(padding: PaddingValues, actions: EditAction, composer: Composer, changed: Int) {
        when (this.type) {
            0 -> {
                val dirty = if ((changed and 0xE) == 0) {
                    changed or if (composer.changed(padding)) 4 else 2
                } else changed
                // With changed = 0x80 and the padding unchanged, dirty is 0x82 = 130 and the body
                // can skip. A changed padding gives 0x84, which masks to 0x80 and forces a redraw.
                if ((dirty and 0x28B) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The box fills the padded area, paints the theme background and attaches
                // ScreenLambdas.sheetSemantics without merging descendants.
                val boxModifier = Modifier.padding(padding)
                    .fillMaxSize()
                    .background(AppTheme.colors(composer).background, RectangleShape)
                    .semantics(false, ScreenLambdas.sheetSemantics)

                // Box
                composer.startReplaceableGroup(733328855)
                val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                val content = modifierMaterializerOf(boxModifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.d_2.F()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                com.bumptech.glide.c_2.Q1(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                GroupOutlines.materializeContent(composer, content, composer, 0, 2058660585)

                // SheetListContent receives every captured value, with sheetArg, controllerArg and
                // trailingArg cast to State as type 0 requires.
                com.bumptech.glide.d_2.d(
                    Modifier.fillMaxSize().padding(bottom = 16.dp),
                    null, null, false, null, null, null, false,
                    SheetListContent(
                        subject as NavigationHost,
                        firstState,
                        mutableState,
                        secondState,
                        sheetArg as State<*>,
                        label,
                        outerChanged,
                        controllerArg as State<*>,
                        trailingArg as State<*>
                    ),
                    composer,
                    6,
                    254
                )
                GroupOutlines.endGroups(composer, false, true, false, false)
            }

            else -> {
                val dirty0 = if ((changed and 0xE) == 0) {
                    changed or if (composer.changed(padding)) 4 else 2
                } else changed
                val dirty = if ((changed and 0x70) == 0) {
                    dirty0 or if (composer.changed(actions)) 32 else 16
                } else dirty0
                // Both padding and actions must be unchanged and the caller must supply 0x80:
                // changed = 0x80 gives 0x92 = 146 and can skip.
                if ((dirty and 0x2DB) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val organization = subject as Organization?
                composer.startReplaceableGroup(928887750)
                // Records whether the organization branch ran, so the loading box can be emitted
                // after the replaceable group has been closed on both paths.
                val shown: Unit?
                if (organization == null) {
                    shown = null
                } else {
                    val sheetState = sheetArg as SheetState
                    val navigationController = controllerArg as NavigationController
                    val trailingText = trailingArg as String
                    composer.startReplaceableGroup(-492369756)
                    var remembered = composer.rememberedValue()
                    // The highlight state is built from OrganizationLambda(20, organization) only
                    // when the slot is empty, and later passes read the stored object.
                    if (remembered === Composer.Empty) {
                        remembered = com.bumptech.glide.d_2.q(OrganizationLambda(20, organization))
                        composer.updateRememberedValue(remembered)
                    }
                    composer.endReplaceableGroup()
                    val highlightState = remembered as State<*>
                    val thumbnailUrl = organization.thumbnailUrl
                    val name = organization.name
                    val cityAndCountry = organization.cityAndCountryToDisplay
                    val industry = organization.industry
                    // A null industry is shown as an empty string.
                    val industryText = industry ?: ""
                    val highlighted = highlightState.value as Boolean
                    val logoModifier = Modifier.fillMaxWidth(1.0f).padding(padding)
                    // Receives the dirty flags computed above as well as the captured
                    // outerChanged, along with the padding, actions and every captured state.
                    val sheetContent = OrganizationSheetContent(
                        padding, sheetState, organization, actions, dirty, label, outerChanged,
                        mutableState, navigationController, trailingText, firstState, secondState
                    )
                    // The logo spans the full width inside the padding, and its highlighted flag
                    // is the Boolean read from the remembered state.
                    OrganisationLogo(
                        logoModifier,
                        thumbnailUrl,
                        name,
                        cityAndCountry,
                        industryText,
                        highlighted,
                        0L, null,
                        ComposableLambdas.create(composer, 1518937090, sheetContent),
                        composer,
                        0x6000000, 0xC0
                    )
                    shown = Unit
                }
                composer.endReplaceableGroup()

                // No organization yet: show a centered loading indicator
                if (shown == null) {
                    // Emitted outside the organization group. The box covers the whole screen with
                    // the theme background, and the indicator is aligned through BoxScopeInstance.
                    val loadingModifier = Modifier.fillMaxSize()
                        .background(AppTheme.colors(composer).background, RectangleShape)
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val nodeFactory = ComposeUiNode.Constructor
                    val content = modifierMaterializerOf(loadingModifier)
                    if (composer.applier !is Applier<*>) {
                        com.bumptech.glide.d_2.F()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    com.bumptech.glide.c_2.Q1(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    com.bumptech.glide.c_2.Q1(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutOutlines.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    GroupOutlines.materializeContent(composer, content, composer, 0, 2058660585)
                    Loading.indicator(
                        with(BoxScopeInstance) { Modifier.align(Alignment.Center) },
                        false, composer, 0, 2
                    )
                    GroupOutlines.endGroups(composer, false, true, false, false)
                }
            }
        }
    }

    /**
     * p2 is cast to a non-null EditAction for both types, so type 0 also needs one; a null or
     * different value fails the cast before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as PaddingValues, p2 as EditAction, p3 as Composer, (p4 as Number).toInt())
        return Unit
    }
}
