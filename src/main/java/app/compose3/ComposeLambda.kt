/*
 * Runs many unrelated Compose bodies from one Function3 object, choosing the body by the integer
 * kind fixed at construction, with captured supplying that body's single input. The three-argument
 * invoke is the entry point: kinds 0, 1 and 4 go to measure, 3, 5 and 6 to createModifier, 9 and
 * 12 to sheetContent, and 10 and 11 to the four-argument invoke. Kinds 2, 7, 8, 13 and 14 run
 * inline, and every other kind returns a new lambda. One link crosses kinds: kind 5 builds a
 * kind-4 ComposeLambda around its k2_2 state, which measure then reads.
 */
package app.compose3

import app.core.o2_2
import androidx.compose.ui.platform.q1_2
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.StoryImageQuizComponent
import com.appsamurai.peltedor.StoryPollComponent
import com.appsamurai.peltedor.StoryQuizComponent
import com.google.android.gms.internal.measurement.g6_2
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseOrganization
import app.ui.lambdas.k2_2
import app.ui.lambdas.x1_2
import j.y2_2
import app.scan.v8_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.state.e3_2
import app.state.n2_2
import app.state.p3_2
import app.state.s3_2

/**
 * Lambda-style callback that dispatches on [kind] and runs the matching body with [captured].
 */
class ComposeLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Reached from the three-argument invoke for kinds 10 and 11. Kind 10 builds the search entry,
     * and every other kind takes the else branch. The changed flags are masked with 0x51. For
     * changed = 0x12, 0x12 and 0x51 is 0x10 = 16, so the G() check runs. For 0x11 the result is
     * 17, and composition always continues.
     */
    fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: m0.m_2, changed: Int) {
        // z0.o_2.b is the starting point of every modifier chain in both branches.
        val modifier = z0.o_2.b
        when (kind) {
            10 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // When there is no current user, or the permission set is null or lacks the entry,
                // nothing is emitted and the method simply returns.
                val user = CurrentUserManagement.currentUser
                if (user != null) {
                    val permissions = user.permissions
                    // The search entry is only shown to users allowed to search
                    if (permissions != null && permissions.contains("search:access")) {
                        // The same 8f is the top offset of the outer box and of the text field.
                        // The 20f is applied left and right only to the field, which is also given
                        // fraction 1.0f through c_2.e.
                        val verticalPadding = 8f
                        val boxModifier = androidx.compose.foundation.layout.a_2.v(modifier, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                        // For kind 10, captured must be a c7.f0_2. It is handed to NavigationStep
                        // together with 14, and that becomes the field's last argument.
                        val navController = captured as c7.f0_2
                        val composerImpl = composer as m0.q_2
                        // Emits a box layout node wrapping the search field
                        composerImpl.a0(733328855)
                        val measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl)
                        composerImpl.a0(-1323940314)
                        val compositeKeyHash = composerImpl.P
                        val localMap = composerImpl.p()
                        val factory = u1.k_2.b
                        val skippableUpdate = androidx.compose.ui.layout.a_2.k(boxModifier)
                        // Construction continues only when composerImpl.a is an m0.e_2. Otherwise
                        // d_2.F() is called and a NullPointerException is thrown, so nothing below
                        // runs.
                        if (composerImpl.a !is m0.e_2) {
                            com.bumptech.glide.d_2.F()
                            throw NullPointerException()
                        }
                        composerImpl.d0()
                        // composerImpl.O decides whether the node is passed the factory u1.k_2.b
                        // through o() or p0() is called instead. Both paths then make the same Q1
                        // calls with measurePolicy and localMap.
                        if (composerImpl.O) {
                            composerImpl.o(factory)
                        } else {
                            composerImpl.p0()
                        }
                        com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                        com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                        val setCompositeKeyHash = u1.k_2.i
                        // The hash setter u1.k_2.i is applied when O is true, or when P() differs
                        // from the hash read before the node was built.
                        if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                            y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                        }
                        y2_2.w(0, skippableUpdate, n2_2(composerImpl), composerImpl, 2058660585)
                        val horizontalPadding = 20f
                        com.bumptech.glide.c_2.Z(0, 0, composerImpl,
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.v(modifier,
                                horizontalPadding, verticalPadding, horizontalPadding, 0.0f, 8), 1.0f),
                            nh.c1_2.U(R.string.search_events, composerImpl),
                            app.compose.screens.NavigationStep(navController, 14))
                        e_2.y(composerImpl, false, true, false, false)
                    }
                }
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // Kinds other than 10 require captured to be a y.v_2. The padded modifier, offset
                // 80f from the top and 20f at the sides, is passed with z0.b_2.e to boxScope.a
                // before reaching bg.a_2.j.
                val boxScope = captured as y.v_2
                val horizontalPadding = 20f
                bg.a_2.j(boxScope.a(androidx.compose.foundation.layout.a_2.v(modifier, horizontalPadding, 80f, horizontalPadding, 0.0f, 8)
                    .k(androidx.compose.foundation.layout.c_2.c), z0.b_2.e), false, composer, 0, 2)
                return
            }
        }
    }

    /**
     * Every kind first casts its arguments to the types its body expects. A caller passing the
     * wrong types for a kind gets a ClassCastException before anything is composed. Kinds 0, 1 and
     * 4 unwrap the constraints long from n2.a_2.a.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (kind) {
            0 -> return measure(first as s1.p0_2, second as s1.m0_2, (third as n2.a_2).a)
            1 -> return measure(first as s1.p0_2, second as s1.m0_2, (third as n2.a_2).a)
            2 -> {
                // Kind 2 needs second to be an m0.q_2. The captured t.d0_2 is returned as it is,
                // between one a0 and one t(false) call, whatever first and third hold.
                val composerImpl = second as m0.q_2
                composerImpl.a0(438406499)
                val result = captured as t.d0_2
                composerImpl.t(false)
                return result
            }
            3 -> return createModifier(first as z0.r_2, second as m0.m_2)
            4 -> return measure(first as s1.p0_2, second as s1.m0_2, (third as n2.a_2).a)
            5 -> return createModifier(first as z0.r_2, second as m0.m_2)
            6 -> return createModifier(first as z0.r_2, second as m0.m_2)
            7 -> {
                // Kind 7 reports an interaction on a story component and then refreshes that
                // component's stored answer. captured must be a u8.q_2 view.
                val storyGroup = first as StoryGroup
                val story = second as Story
                val storyComponent = third as StoryComponent
                val peltedorView = captured as u8.q_2
                val peltedorListener = peltedorView.peltedorListener
                // A missing listener only skips the notification; the state update below still
                // runs.
                if (peltedorListener != null) {
                    peltedorListener.peltedorUserInteracted(peltedorView, storyGroup, story, storyComponent)
                }
                val conditionController = u8.q_2.h(peltedorView)
                val peltedorData = peltedorView.p
                // items is null when the view has no data. It is replaced by an empty list before
                // being passed on.
                val items = if (peltedorData == null) null else peltedorData.a()
                val dataManager = conditionController.a()
                // The map sits in a Ref so the reader built by p1.m_2 can hand back a map through
                // element. The key check reads whatever element holds after store.b returns, which
                // is the new empty map if the reader left it untouched.
                val componentStates = Ref.ObjectRef<Map<Any?, Any?>>()
                componentStates.element = LinkedHashMap<Any?, Any?>()
                val reader = p1.m_2(6, componentStates)
                val store = dataManager.d
                store.b(reader)
                // If the component's id is not a key, nothing is written back and no condition
                // update is sent. If the key maps to null, the map is still stored and the update
                // still fires, with no entry changed.
                if (componentStates.element.containsKey(storyComponent.id)) {
                    val entry = componentStates.element[storyComponent.id] as c9.a_2?
                    if (entry != null) {
                        // Only answerable components carry a selected option
                        entry.b = when (storyComponent) {
                            is StoryPollComponent -> storyComponent.selectedOptionIndex
                            is StoryQuizComponent -> storyComponent.selectedOptionIndex
                            is StoryImageQuizComponent -> storyComponent.selectedOptionIndex
                            else -> null
                        }
                    }
                    // The whole map, with only this entry changed, is stored back.
                    // conditionController.a() is then called again instead of reusing dataManager.
                    store.c(componentStates.element)
                    val updatedDataManager = conditionController.a()
                    val ids = items ?: emptyList()
                    updatedDataManager.a(storyComponent.id, ids)
                    // The update is tagged ConditionalDataUpdate and carries a u.t0_2 built from
                    // 20, the controller and the component.
                    conditionController.c(e9.g_2.ConditionalDataUpdate, u.t0_2(20, conditionController, storyComponent), null)
                }
                return Unit
            }
            8 -> {
                // Kind 8 routes a layer item to one of two presenter methods according to its
                // mapped layer type. captured must be an ac.q0_2.
                val layerItem = first as z8.t0_2
                val text = second as String?
                val list = third as List<*>?
                var layerType: z8.u_2? = null
                val layer = layerItem.k
                if (layer != null) {
                    layerType = layer.b
                }
                // index is -1 when the item has no layer or the layer has no type. A mapped value
                // of 1 calls m with the list only. Values 2 and -1 both call l with the text and
                // list. Any other value, such as 0, returns without a call.
                val index = if (layerType == null) -1 else ac.r0_2.`$SwitchMap$z8$u_2`[layerType.ordinal]
                if (index != -1) {
                    if (index == 1) {
                        val presenter = captured as ac.q0_2
                        presenter.m(layerItem, list)
                        return Unit
                    }
                    if (index != 2) {
                        return Unit
                    }
                }
                val presenter = captured as ac.q0_2
                presenter.l(layerItem, text, list)
                return Unit
            }
            9 -> {
                sheetContent(first as y.z_2, second as m0.m_2, (third as Number).toInt())
                return Unit
            }
            10 -> {
                // Kinds 10 and 11 share the four-argument invoke, which singles out only 10. third
                // arrives as a Number and is narrowed to Int.
                invoke(first as androidx.compose.foundation.lazy.a_2, second as m0.m_2, (third as Number).toInt())
                return Unit
            }
            11 -> {
                invoke(first as androidx.compose.foundation.lazy.a_2, second as m0.m_2, (third as Number).toInt())
                return Unit
            }
            12 -> {
                sheetContent(first as y.z_2, second as m0.m_2, (third as Number).toInt())
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val innerTextField = first as (m0.m_2, Int) -> Unit
                // Kind 13 decorates a text field: first is the inner field content and captured is
                // the query state.
                val composer = second as m0.m_2
                var changed = (third as Number).toInt()
                // When the 0xe bits are clear, 4 or 2 is added depending on i(innerTextField).
                // Starting from 0x10, a false result gives 0x12, and 0x12 and 0x5b = 18, so the
                // G() check runs. A true result gives 0x14, which masks to 16, and composition
                // continues.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as m0.q_2).i(innerTextField)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                val fieldModifier = androidx.compose.foundation.layout.a_2.r(androidx.compose.foundation.a_2.e(z0.o_2.b,
                    f1.s_2.i, f1.m0_2.a), 0)
                // captured must be an m0.g1_2 whose value is a String. A non-String value fails
                // the cast at the length check below.
                val query: p3_2<*> = captured as m0.g1_2<*>
                val composerImpl = composer as m0.q_2
                // Decoration box: a placeholder is drawn under the field while the query is empty
                composerImpl.a0(733328855)
                val measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val factory = u1.k_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.k(fieldModifier)
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(factory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setCompositeKeyHash = u1.k_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                y2_2.w(0, skippableUpdate, n2_2(composerImpl), composerImpl, 2058660585)
                composerImpl.a0(1111673673)
                // Only the length is tested, so a query made only of spaces already hides the
                // placeholder.
                if ((query.value as String).length == 0) {
                    val placeholder = g6_2.k(nh.c1_2.U(R.string.location, composerImpl), "...")
                    val placeholderStyle = pg.b_2.w(composerImpl).l
                    v8_2.b(placeholder, null, pg.b_2.o(composerImpl).r, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        placeholderStyle, composerImpl, 0, 0, 65530)
                }
                composerImpl.t(false)
                // Only the 0xe bits of changed are forwarded with innerTextField, and the field is
                // emitted after the placeholder inside the same node.
                e_2.v(changed and 0xe, innerTextField, composerImpl, false, true)
                composerImpl.t(false)
                composerImpl.t(false)
                return Unit
            }
            14 -> {
                // Kind 14 draws one label whose resource id is read from captured's b, so captured
                // must be an eo.e0_2. first is not read.
                val composer = second as m0.m_2
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return Unit
                    }
                }
                val label = nh.c1_2.U((captured as eo.e0_2).b, composer)
                val labelStyle = pg.b_2.w(composer).o
                v8_2.b(label, null, pg.b_2.o(composer).p, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 0, 0, 65530)
                return Unit
            }
            else -> {
                // All remaining kinds cast first to yp.g_2, even when the chosen lambda does not
                // use it. They return a new lambda object without running it. Kind 15 wraps third,
                // a tp.h_2 and the collector; any other kind wraps 20, a zp.d_2 and second.
                val collector = first as yp.g_2
                val lambda: Lambda<*> = when (kind) {
                    15 -> tp.e_2(third, captured as tp.h_2, collector)
                    else -> gn.e_2(20, captured as zp.d_2, second)
                }
                return lambda
            }
        }
    }

    /**
     * Reached for kinds 3, 5 and 6. In every branch here the a0 and t(false) calls are equal in
     * number, so an early return placed between them would leave them unbalanced. A cached value
     * is rebuilt when P() returns the empty sentinel, compared by identity, and in most slots also
     * when a g(...) check is true.
     */
    fun createModifier(modifier: z0.r_2, composer: m0.m_2): z0.r_2 {
        val empty = m0.l_2.a
        when (kind) {
            3 -> {
                val composerImpl = composer as m0.q_2
                composerImpl.a0(-1608161351)
                // Kind 3 returns the y.b0_2 built from the captured function itself rather than
                // chaining it onto the modifier argument. A new one is built only when g(offset)
                // is true or the slot holds empty.
                val offset = captured as Function1<*, *>
                composerImpl.a0(1157296644)
                val offsetChanged = composerImpl.g(offset)
                var remembered = composerImpl.P()
                if (offsetChanged || remembered === empty) {
                    remembered = y.b0_2(offset)
                    composerImpl.m0(remembered)
                }
                composerImpl.t(false)
                val offsetModifier = remembered as y.b0_2
                composerImpl.t(false)
                return offsetModifier
            }
            5 -> {
                val composerImpl = composer as m0.q_2
                composerImpl.a0(1582736677)
                // Kind 5 reads density, the font resolver and the layout direction from q1_2
                // locals. It keeps three slots: the resolved style, the typeface state and the
                // k2_2 size state.
                val density = composerImpl.m(q1_2.e) as n2.b_2
                val fontFamilyResolver = composerImpl.m(q1_2.h) as g2.r_2
                val layoutDirection = composerImpl.m(q1_2.k) as n2.l_2
                val textStyle = captured as b2.g0_2
                composerImpl.a0(511388516)
                // or, unlike ||, does not short-circuit, so g is called for both the style and the
                // direction on every pass.
                val styleChanged = composerImpl.g(textStyle) or composerImpl.g(layoutDirection)
                var resolvedStyleValue = composerImpl.P()
                if (styleChanged || resolvedStyleValue === empty) {
                    resolvedStyleValue = nh.c1_2.L(textStyle, layoutDirection)
                    composerImpl.m0(resolvedStyleValue)
                }
                composerImpl.t(false)
                val resolvedStyle = resolvedStyleValue as b2.g0_2
                composerImpl.a0(511388516)
                val fontChanged = composerImpl.g(fontFamilyResolver) or composerImpl.g(resolvedStyle)
                var typefaceValue = composerImpl.P()
                if (fontChanged || typefaceValue === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Missing span fields get fallbacks before the font lookup: weight becomes
                    // g2.d0_2.j, style 0 and synthesis 1. A span with all three null is therefore
                    // looked up as (fontFamily, g2.d0_2.j, 0, 1).
                    val fontWeight = weight ?: g2.d0_2.j
                    val style = spanStyle.d
                    val fontStyle = if (style != null) style.a else 0
                    val synthesis = spanStyle.e
                    val fontSynthesis = if (synthesis != null) synthesis.a else 1
                    typefaceValue = (fontFamilyResolver as g2.t_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composerImpl.m0(typefaceValue)
                }
                composerImpl.t(false)
                val typefaceState = typefaceValue as p3_2<*>
                composerImpl.a0(-492369756)
                var sizeStateValue = composerImpl.P()
                // The size state is built only when its slot holds empty, with no key. Its first f
                // is computed from textStyle, not resolvedStyle.
                if (sizeStateValue === empty) {
                    val typeface = typefaceState.value
                    val newSizeState = k2_2()
                    sizeStateValue = newSizeState
                    newSizeState.a = layoutDirection
                    newSizeState.b = density
                    newSizeState.c = fontFamilyResolver
                    newSizeState.d = textStyle
                    newSizeState.e = typeface
                    newSizeState.f = x1_2.b(textStyle, density, fontFamilyResolver)
                    composerImpl.m0(sizeStateValue)
                }
                composerImpl.t(false)
                val sizeState = sizeStateValue as k2_2
                val typeface = typefaceState.value
                // Recomputes the minimum size when any input has changed
                if (layoutDirection !== sizeState.a || density != sizeState.b || fontFamilyResolver != sizeState.c
                    || resolvedStyle != sizeState.d || typeface != sizeState.e) {
                    // layoutDirection is compared by identity and the other inputs with equals.
                    // Because the state was first filled with textStyle, a resolvedStyle that
                    // differs from it fails this check on the first pass and recomputes f at once.
                    sizeState.a = layoutDirection
                    sizeState.b = density
                    sizeState.c = fontFamilyResolver
                    sizeState.d = resolvedStyle
                    sizeState.e = typeface
                    sizeState.f = x1_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // The result starts from z0.o_2.b, not the modifier argument. Its kind-4
                // ComposeLambda holds this same sizeState object, and measure reads f from it.
                val result = androidx.compose.ui.layout.a_2.h(z0.o_2.b, ComposeLambda(4, sizeState))
                composerImpl.t(false)
                return result
            }
            else -> {
                val composerImpl = composer as m0.q_2
                composerImpl.a0(1980580247)
                // The default branch, used by kind 6, needs captured to be an i0.u0_2. It is the
                // only branch here that chains onto the modifier argument.
                val density = composerImpl.m(q1_2.e) as n2.b_2
                composerImpl.a0(-492369756)
                var sizeValue = composerImpl.P()
                // magnifierSize is created once with n2.k_2(0L). The same state object is passed
                // to both sourceCenter and the i0.y0_2 updater.
                if (sizeValue === empty) {
                    sizeValue = com.bumptech.glide.d_2.J(n2.k_2(0L), s3_2.a)
                    composerImpl.m0(sizeValue)
                }
                composerImpl.t(false)
                val magnifierSize = sizeValue as m0.g1_2<*>
                val selectionManager = captured as i0.u0_2
                val sourceCenter = u.t0_2(6, selectionManager, magnifierSize)
                composerImpl.a0(-233457119)
                val sizeChanged = composerImpl.g(magnifierSize) or composerImpl.g(density)
                var sizeUpdater = composerImpl.P()
                if (sizeChanged || sizeUpdater === empty) {
                    sizeUpdater = i0.y0_2(density, magnifierSize, 1)
                    composerImpl.m0(sizeUpdater)
                }
                val onSizeChanged = sizeUpdater as Function1<*, *>
                composerImpl.t(false)
                i0.k0.a
                val result = z0.a_2.b(modifier, u.m1_2(2, sourceCenter, onSizeChanged))
                composerImpl.t(false)
                return result
            }
        }
    }

    /**
     * Reached for kinds 9 and 12. Kind 9 lays out the navigator's current entry; any other kind
     * draws an organization's about text.
     */
    fun sheetContent(columnScope: y.z_2, composer: m0.m_2, changedFlags: Int) {
        var changed = changedFlags
        when (kind) {
            9 -> {
                // As in kind 13, 4 or 2 is added to the 0xe bits, this time from g(columnScope),
                // before the 0x5b == 18 check.
                if ((changed and 0xe) == 0) {
                    changed = changed or if ((composer as m0.q_2).g(columnScope)) 4 else 2
                }
                if ((changed and 0x5b) == 18) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val saveableStateHolder = kotlin.jvm.internal.n_2.n(composer)
                val navigator = captured as xd.h_2
                // navigator.d.value must be a Boolean. When it is false, empty flows from
                // up.f1_2.b are used for the transitions and the back stack instead of b().f and
                // b().e.
                val transitionsInProgress = com.bumptech.glide.d_2.m(if (navigator.d.value as Boolean) navigator.b().f
                    else up.f1_2.b(emptySet<Any?>()), composer)
                val backStack: Any? = if (navigator.d.value as Boolean) navigator.b().e else up.f1_2.b(emptyList<Any?>())
                val retainEntry = xd.g_2(navigator, null)
                val composerImpl = composer as m0.q_2
                // latestEntry starts as a state holding null. It is handed to e3_2 together with
                // retainEntry, and the next block runs m0.s_2.c only while it holds a non-null
                // c7.l_2.
                var latestEntryValue = e_2.j(composerImpl, -1928268701, -492369756)
                if (latestEntryValue === m0.l_2.a) {
                    latestEntryValue = com.bumptech.glide.d_2.J(null, s3_2.a)
                    composerImpl.m0(latestEntryValue)
                }
                composerImpl.t(false)
                val latestEntry = latestEntryValue as m0.g1_2<*>
                m0.s_2.c(backStack, e3_2(retainEntry, latestEntry, null), composerImpl)
                composerImpl.t(false)
                composerImpl.a0(-1918909244)
                if (latestEntry.value as c7.l_2? != null) {
                    m0.s_2.c(latestEntry.value as c7.l_2?, xd.c_2(navigator, null), composerImpl)
                }
                composerImpl.t(false)
                // The same non-null test is passed to d_2.a along with an nc.d_2 built from the
                // navigator and latestEntry.
                com.bumptech.glide.d_2.a(latestEntry.value as c7.l_2? != null, nc.d_2(22, navigator, latestEntry), composerImpl, 0, 0)
                // The forwarded flags keep only the 0xe bits of changed and add 0x1240. For
                // example, changed 0x14 gives 0x4 or 0x1240 = 0x1244.
                pa.a_2.a(columnScope, latestEntry.value as c7.l_2?, navigator.c, saveableStateHolder, xd.d_2(navigator, transitionsInProgress, 0),
                    xd.d_2(navigator, transitionsInProgress, 1), composerImpl, changed and 0xe or 0x1240)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                val formatArgs = arrayOfNulls<Any>(1)
                // captured must be a BaseOrganization. A null name becomes "" in the format
                // arguments and a null profile becomes "" before o2_2.d, so neither text call
                // receives null.
                val organization = captured as BaseOrganization
                val name = organization.name
                formatArgs[0] = name ?: ""
                v8_2.b(nh.c1_2.V(R.string.about_something, formatArgs, composer), null, pg.b_2.o(composer).p, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, pg.b_2.w(composer).d, composer, 0, 0, 65530)
                val profile = organization.profile
                val profileText = profile ?: ""
                val fillWidth = androidx.compose.foundation.layout.c_2.e(z0.o_2.b, 1.0f)
                val textColor = pg.b_2.o(composer).r
                o2_2.d(profileText, fillWidth, pg.b_2.w(composer).l, textColor, 0, 0, 0, composer, 48, 112)
                return
            }
        }
    }

    /**
     * Reached for kinds 0, 1 and 4. Each branch measures the child once through measurable.t and
     * reports a layout sized from the placeable's a and b.
     */
    fun measure(scope: s1.p0_2, measurable: s1.m0_2, constraints: Long): s1.o0_2 {
        when (kind) {
            0 -> {
                val placeable = measurable.t(constraints)
                // Kind 0 needs captured to be a k0, which is passed with the placeable to t_2.
                return scope.i(placeable.a, placeable.b, emptyMap(), t_2(1, placeable, captured as k0))
            }
            1 -> {
                val placeable = measurable.t(constraints)
                aa.p_2.y(captured)
                if (scope.T()) {
                    yg.b_2.c(placeable.a, placeable.b)
                    throw NullPointerException()
                }
                return scope.i(placeable.a, placeable.b, emptyMap(), y_2(0, placeable))
            }
            else -> {
                androidx.compose.foundation.layout.c_2.b(z0.o_2.b, 0.0f, 0.0f, 3)
                // Packed minimum width (high bits) and height (low bits)
                val minSize = (captured as k2_2).f
                // For minSize = (120L shl 32) or 48, the width part is 120 and the height part is
                // 48. Each is passed to yg.b_2.n with two values read from constraints: k and i
                // for the width, j and h for the height. The results go into n2.a_2.b with the
                // incoming constraints before the child is measured.
                val placeable = measurable.t(n2.a_2.b(constraints, yg.b_2.n((minSize shr 32).toInt(), n2.a_2.k(constraints), n2.a_2.i(constraints)), 0,
                    yg.b_2.n((minSize and 0xffffffffL).toInt(), n2.a_2.j(constraints), n2.a_2.h(constraints)), 0, 10))
                // The reported size comes from the placeable, so it follows the adjusted
                // constraints rather than minSize directly.
                return scope.i(placeable.a, placeable.b, emptyMap(), y_2(10, placeable))
            }
        }
    }
}
