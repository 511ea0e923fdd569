/*
 * Supplies the bodies of several composable lambdas from one class. The constructor stores four
 * untyped captures and a kind number, and invoke casts its three arguments and the captures to
 * whatever the branch for that kind needs. Kinds 4 and 7 both go through renderDetailSection,
 * which draws the useful-info column for kind 4 and a spaced detail list for any other kind. Most
 * branches start with the same early-return check on the changed flags. Several cache a value on
 * first composition: they compare P() with the empty sentinel and store a new value with m0. Each
 * layout branch builds its node the same way: policy, locals, key hash, then content.
 */
package app.compose3

import app.actions.ActionLambda
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Session
import com.galnotro.models_library.UsefulInfo
import app.core.DateFormats
import common.DetailItem
import dates.DateConversions
import detail.DetailLambda
import divider.Dividers
import app.ui.lambdas.l2_2
import app.ui.lambdas.v1_2
import j.y2_2
import app.scan.k6_2
import app.scan.m2_2
import app.scan.m3_2
import app.scan.m6_2
import app.scan.n6_2
import app.scan.o6_2
import app.scan.v8_2
import app.scan.z3_2
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import app.state.n2_2
import app.state.p3_2
import app.state.s3_2
import menu.MenuItemClick
import menu.MenuItems
import palette.BrandColors
import app.compose3.e_2
import app.compose3.h0_2
import app.compose3.i0_2
import app.compose3.p_2
import app.callbacks.w1_2
import theme.AppTheme
import usefulinfo.UsefulInfoSlots
import viewmodel.DetailViewModel

/**
 * Several composable lambda bodies sharing one class; [kind] picks the body that runs.
 */
class DetailSectionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : kotlin.jvm.internal.o_2(3), gp.f_2 {

    /**
     * Shared by kinds 4 and 7 of invoke. The kind field, not a parameter, picks the layout. Every
     * branch returns without a value because invoke returns unit itself.
     */
    fun renderDetailSection(scope: y.v_2, composer: m0.m_2, changed: Int) {
        when (kind) {
            4 -> {
                // 0x51 is binary 1010001, so the result equals 16 only when bit 4 is set and bits
                // 0 and 6 are clear. For example, changed = 16 gives 16 and may skip, while
                // changed = 17 gives 17 and always draws. Even then, the early return happens only
                // if G() is true, after U() is called.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return
                    }
                }
                val modifier = z0.o_2.b
                val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                // These casts are unchecked generics. A wrong element type shows up only when an
                // element is read in the loop below.
                val document = first as List<UsefulInfo>
                val usefulInfos = second as List<*>
                // The same g1_2 holds the toggle state. Its value is read as a Boolean for the
                // label and for the icon rotation.
                val isMoreItemsAvailable = third as m0.g1_2
                val showAllDocuments = fourth as gp.e_2?
                val impl = composer as m0.q_2
                impl.a0(-483455358)
                // The column policy is made from y.m_2.c and z0.b_2.m. The same sequence with
                // other inputs builds the row below and the layouts in kinds 3 and 5.
                val columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.m, impl)
                impl.a0(-1323940314)
                val columnKeyHash = impl.P
                val columnLocals = impl.p()
                val columnConstructor = u1.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.k(columnModifier)
                // Checked once here and reused for the row at the toggle. If the applier is not an
                // m0.e_2, d_2.F() is called and a NullPointerException is thrown before any node
                // is emitted.
                val hasApplier = impl.a is m0.e_2
                if (!hasApplier) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(columnConstructor)
                } else {
                    impl.p0()
                }
                com.bumptech.glide.c_2.Q1(impl, columnPolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(impl, columnLocals, u1.k_2.e)
                val columnSetKeyHash = u1.k_2.i
                // v is called only when O is set or P() no longer matches the key hash captured
                // from P before the node was started.
                if (impl.O || impl.P() != columnKeyHash) {
                    y2_2.v(columnKeyHash, impl, columnKeyHash, columnSetKeyHash)
                }
                y2_2.w(0, columnContent, n2_2(impl), impl, 2058660585)
                impl.a0(-471476996)
                // An item with a null title emits neither a row nor a divider. A list whose titles
                // are all null therefore draws an empty column.
                for (info in document) {
                    val title = info.title
                    if (title != null) {
                        // Each row gets its own ActionLambda of kind 14, holding showAllDocuments
                        // and the current info. The trailing slot is UsefulInfoSlots.trailing.
                        com.bumptech.glide.c_2.B(
                            androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 16f, 1), null,
                            title, null, null, 0L, null, UsefulInfoSlots.trailing,
                            ActionLambda(14, showAllDocuments, info), impl, 12582918, 122
                        )
                        // A divider follows every titled row, including the last one.
                        Dividers.ProfileDivider(null, impl, 0, 1)
                    }
                }
                impl.t(false)
                impl.a0(1685858677)
                // The toggle depends on the size of the second list, not on the document list.
                // Five or more entries show it, and exactly 4 hide it.
                if (usefulInfos.size > 4) {
                    val rowArrangement = y.m_2.i(7f)
                    val rowAlignment = z0.b_2.k
                    val paddedModifier = androidx.compose.foundation.layout.a_2.t(modifier, 0.0f, 18f, 1)
                    impl.a0(1157296644)
                    // The cached toggle callback is rebuilt when g reports that
                    // isMoreItemsAvailable changed, or when nothing is cached yet. Otherwise the
                    // callback from the previous composition is reused.
                    val stateChanged = impl.g(isMoreItemsAvailable)
                    val rememberedToggle = impl.P()
                    val onToggle = if (stateChanged || rememberedToggle == m0.l_2.a) {
                        e_2.i(isMoreItemsAvailable, 11, impl)
                    } else {
                        rememberedToggle
                    }
                    impl.t(false)
                    // The padded modifier gets onToggle through a_2.l, so the whole row, label and
                    // icon, receives the callback.
                    val rowModifier = androidx.compose.foundation.a_2.l(paddedModifier, false, null, onToggle as gp.a_2, 7)
                    impl.a0(693286680)
                    val rowPolicy = y.g1_2.a(rowArrangement, rowAlignment, impl)
                    impl.a0(-1323940314)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.p()
                    val rowConstructor = u1.k_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.k(rowModifier)
                    if (!hasApplier) {
                        com.bumptech.glide.d_2.F()
                        throw NullPointerException()
                    }
                    impl.d0()
                    if (impl.O) {
                        impl.o(rowConstructor)
                    } else {
                        impl.p0()
                    }
                    com.bumptech.glide.c_2.Q1(impl, rowPolicy, u1.k_2.f)
                    com.bumptech.glide.c_2.Q1(impl, rowLocals, u1.k_2.e)
                    val rowSetKeyHash = u1.k_2.i
                    if (impl.O || impl.P() != rowKeyHash) {
                        y2_2.v(rowKeyHash, impl, rowKeyHash, rowSetKeyHash)
                    }
                    y2_2.w(0, rowContent, n2_2(impl), impl, 2058660585)
                    val groupKey: Int
                    val text: Int
                    // While the state is false the label is show_more, and it becomes show_less
                    // once true. Each label uses its own group key, so the two strings sit in
                    // separate groups.
                    if (!(isMoreItemsAvailable.value as Boolean)) {
                        groupKey = 1528716781
                        text = R.string.show_more
                    } else {
                        groupKey = 1528716821
                        text = R.string.show_less
                    }
                    val label = e_2.o(impl, groupKey, text, impl, false)
                    val labelStyle = AppTheme.typography(impl).link
                    v8_2.b(
                        label, null, AppTheme.colors(impl).link, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, labelStyle, impl, 0, 0, 65530
                    )
                    // The dropdown icon is 16 units square. It is rotated by -180 degrees while
                    // expanded and by 0 otherwise, so it points the other way after the toggle.
                    z3_2.a(
                        yg.b_2.z(R.drawable.icon_16_dropdown, impl), null,
                        androidx.compose.ui.draw.a_2.h(
                            androidx.compose.foundation.layout.c_2.l(modifier, 16f),
                            if (isMoreItemsAvailable.value as Boolean) -180.0f else 0.0f
                        ),
                        AppTheme.colors(impl).link, impl, 56, 0
                    )
                    e_2.y(impl, false, true, false, false)
                }
                e_2.y(impl, false, false, true, false)
                impl.t(false)
                return
            }
            else -> {
                // Reached for kind 7, because invoke calls this method only for kinds 4 and 7.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return
                    }
                }
                // The items are spaced 12 units apart. DetailLambda of kind 26 receives the list,
                // the session and the callback from the last three captures, so null captures are
                // passed through as null.
                com.bumptech.glide.d_2.e(
                    null, first as z.g0_2?, null, false, y.m_2.i(12f), null, null, false,
                    DetailLambda(second as List<*>?, third as Session?, fourth as gp.c_2?, 26), composer, 24576, 237
                )
                return
            }
        }
    }

    /**
     * Dispatches on kind, which is fixed at construction. The three parameters are the receiver,
     * the composer and the changed flags. Every branch returns unit except kind 2, which returns a
     * modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // The sentinel that P() yields when no value has been stored yet. Every remembered value
        // in this method is compared against it.
        val empty = m0.l_2.a
        val unit = uo.p_2.a
        // The base for built modifiers. Kind 2 returns it unchanged when its drawing conditions
        // fail.
        var modifier: z0.r_2 = z0.o_2.b
        when (kind) {
            0 -> {
                val visibilityScope = p1 as h0_2
                val composer = p2 as m0.m_2
                val changedFlags = (p3 as Number).toInt()
                // The low flag bits are filled in only when the caller left them zero. For
                // example, changed = 16 with g false gives 18, and with g true gives 20.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as m0.q_2).g(visibilityScope)) 4 else 2)
                } else {
                    changedFlags
                }
                // 0x5b is binary 1011011. A dirty value of 18 passes the mask unchanged, so it may
                // skip. A dirty value of 20 masks to 16, so the body always runs.
                if ((dirty and 0x5b) == 18) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return unit
                    }
                }
                val transitionScope: s.v_2
                val visibleState = third as x0.v_2?
                transitionScope = first as s.v_2
                // s_2.a is keyed on the visibility scope. The g_2 it runs captures the visible
                // state, the item from second and the transition scope.
                m0.s_2.a(visibilityScope, b.g_2(visibleState, second, transitionScope, 1), composer)
                val sizeMap = transitionScope.d
                // Stores the scope's a under the key held in second, replacing any earlier entry
                // for the same key in transitionScope.d.
                sizeMap.put(second, (visibilityScope as i0_2).a)
                val impl = composer as m0.q_2
                impl.a0(-492369756)
                // A single p_2 is created on first composition and handed to fourth on every later
                // call.
                var contentScope = impl.P()
                if (contentScope == empty) {
                    contentScope = p_2()
                    impl.m0(contentScope)
                }
                impl.t(false)
                (fourth as gp.g_2).invoke(contentScope as p_2, second, impl, 0)
                return unit
            }
            1 -> {
                val stateHolder = p1 as w0.e_2
                val composer = p2 as m0.m_2
                (p3 as Number).toInt()
                // May be null. It is captured, together with the state holder, only when the
                // factory is first built.
                val providerState = fourth as p3_2?
                val impl = composer as m0.q_2
                impl.a0(-492369756)
                var rememberedFactory = impl.P()
                // The factory is built once. Later changes to stateHolder or providerState do not
                // rebuild it, because only the empty sentinel is checked here.
                if (rememberedFactory == empty) {
                    rememberedFactory = b0.u_2(stateHolder, z.p_2(providerState, 2))
                    impl.m0(rememberedFactory)
                }
                impl.t(false)
                val contentFactory = rememberedFactory as b0.u_2
                impl.a0(-492369756)
                var rememberedLayoutState = impl.P()
                // Created once from the cached factory, so it stays tied to that same factory
                // instance.
                if (rememberedLayoutState == empty) {
                    rememberedLayoutState = s1.k1_2(b0.x_2(contentFactory))
                    impl.m0(rememberedLayoutState)
                }
                impl.t(false)
                val layoutState = rememberedLayoutState as s1.k1_2
                val prefetchState = first as b0.i0_2?
                impl.a0(-1523807258)
                // Prefetch wiring runs only when first is non-null. A null value skips it, but the
                // group is still opened and closed.
                if (prefetchState != null) {
                    fp.a_2.c(prefetchState, contentFactory, layoutState, impl, 576)
                }
                impl.t(false)
                val layoutModifier = second as z0.r_2?
                val measureBlock = third as gp.e_2?
                impl.a0(511388516)
                // Kotlin's infix or does not short-circuit, so both g calls run on every
                // composition. The measure block is rebuilt when either input changes.
                val inputsChanged = impl.g(contentFactory) or impl.g(measureBlock)
                var rememberedMeasure = impl.P()
                if (inputsChanged || rememberedMeasure == empty) {
                    rememberedMeasure = v.w0_2(5, contentFactory, measureBlock)
                    impl.m0(rememberedMeasure)
                }
                impl.t(false)
                // The cached layout state, the optional modifier and the measure block are passed
                // to h1_2.a.
                s1.h1_2.a(layoutState, layoutModifier, rememberedMeasure as gp.e_2, impl, 8, 0)
                return unit
            }
            2 -> {
                val receiver = p1 as z0.r_2
                val composer = p2 as m0.m_2
                (p3 as Number).toInt()
                val impl = composer as m0.q_2
                // The cached alpha starts at 1.0 and is shared by the blink setup and the draw
                // block.
                var rememberedAlpha = e_2.j(impl, 1634330012, -492369756)
                if (rememberedAlpha == empty) {
                    rememberedAlpha = t.e_2.a(1.0f)
                    impl.m0(rememberedAlpha)
                }
                impl.t(false)
                val alpha = rememberedAlpha as t.d_2
                val brush = first as f1.o_2?
                // a solid brush with the unspecified color draws nothing
                val brushSpecified = !(brush is f1.u0_2 && brush.b == f1.s_2.j_3)
                val fieldState = second as l2_2
                // A draw modifier is built only when fieldState.b() is true, b2.f0_2.b accepts the
                // value's b and the brush is specified. Otherwise the result is z0.o_2.b, not the
                // receiver.
                if (fieldState.b()) {
                    val fieldValue = third as h2.y_2
                    if (b2.f0_2.b(fieldValue.b) && brushSpecified) {
                        val selection = b2.f0_2(fieldValue.b)
                        // s_2.d is keyed on the field value's a and its selection. The v1_2 it
                        // runs wraps the cached alpha, so the effect restarts when either key
                        // changes.
                        val blink = v1_2(alpha, null)
                        m0.s_2.d(fieldValue.a, selection, blink, impl)
                        // The draw block captures the alpha, the optional fourth value, the field
                        // value, the field state and the brush.
                        modifier = androidx.compose.ui.draw.a_2.f(
                            receiver, b.d_2(alpha, fourth as h2.r_2?, fieldValue, fieldState, brush, 1)
                        )
                    }
                }
                impl.t(false)
                return modifier
            }
            3 -> {
                val content = p1 as gp.e_2
                val composer = p2 as m0.m_2
                val changedFlags = (p3 as Number).toInt()
                // Same flag fill as kind 0, but it tests the content lambda with i instead of g.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as m0.q_2).i(content)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return unit
                    }
                }
                val itemKey = first as o6_2?
                val isVisible = itemKey == (second as o6_2?)
                val duration: Int
                // The fade-in takes 150 and the fade-out 75. The same duration and delay drive
                // both the alpha and the scale specs.
                if (isVisible) {
                    duration = 150
                } else {
                    duration = 75
                }
                val delay: Int
                // Only non-null entries are counted. For example, [a, null, b] gives 2 and a delay
                // of 75, [a] gives a delay of 0, and an empty list gives 0 entries and a delay of
                // 75.
                if (isVisible) {
                    val items = third as List<*>
                    val presentItems = ArrayList<Any>(items.size)
                    val size = items.size
                    for (index in 0 until size) {
                        val item = items[index]
                        if (item != null) {
                            presentItems.add(item)
                        }
                    }
                    if (presentItems.size != 1) {
                        delay = 75
                    } else {
                        delay = 0
                    }
                } else {
                    delay = 0
                }
                // Alpha uses easing t.c0_2.c and scale uses t.c0_2.a, with identical timing.
                val alphaEasing = t.c0_2.c
                val alphaSpec = w1_2(duration, delay, alphaEasing)
                // Built from the item key and the fourth capture. Only the alpha effect receives
                // it, and the scale effect gets null.
                val onFinished = j0.z_2(5, itemKey, fourth as m3_2?)
                val impl = composer as m0.q_2
                var rememberedAlpha = e_2.j(impl, 1016418159, -492369756)
                if (rememberedAlpha == empty) {
                    // A visible item starts at alpha 0 so it can fade in, and any other item
                    // starts at 1.
                    rememberedAlpha = t.e_2.a(if (!isVisible) 1.0f else 0.0f)
                    impl.m0(rememberedAlpha)
                }
                impl.t(false)
                val alpha = rememberedAlpha as t.d_2
                // Keyed on isVisible, so the m6_2 animation restarts whenever visibility flips.
                m0.s_2.c(isVisible, m6_2(alpha, isVisible, alphaSpec, onFinished, null), impl)
                val alphaState = alpha.c
                impl.t(false)
                val scaleEasing = t.c0_2.a
                val scaleSpec = w1_2(duration, delay, scaleEasing)
                impl.a0(2003504988)
                impl.a0(-492369756)
                var rememberedScale = impl.P()
                if (rememberedScale == empty) {
                    // A visible item starts at 0.8 scale and any other at 1.0, matching the alpha
                    // start values above.
                    rememberedScale = t.e_2.a(if (!isVisible) 1.0f else 0.8f)
                    impl.m0(rememberedScale)
                }
                impl.t(false)
                val scale = rememberedScale as t.d_2
                m0.s_2.c(isVisible, n6_2(scale, isVisible, scaleSpec, null), impl)
                val scaleState = scale.c
                impl.t(false)
                // The horizontal and vertical scale both read the scale state, and alpha reads the
                // alpha state. The result is then wrapped by z1.l_2.a with k6_2 built from the
                // item key.
                val boxModifier = z1.l_2.a(
                    androidx.compose.ui.graphics.a_2.l(
                        modifier,
                        (scaleState.b.value as Number).toFloat(), (scaleState.b.value as Number).toFloat(),
                        (alphaState.b.value as Number).toFloat(), 0.0f, null, false, 131064
                    ),
                    false,
                    k6_2(itemKey, 0)
                )
                impl.a0(733328855)
                // The box policy uses z0.b_2.a with the false flag.
                val boxPolicy = y.s_2.c(z0.b_2.a, false, impl)
                impl.a0(-1323940314)
                val boxKeyHash = impl.P
                val boxLocals = impl.p()
                val boxConstructor = u1.k_2.b
                val boxContent = androidx.compose.ui.layout.a_2.k(boxModifier)
                if (impl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(boxConstructor)
                } else {
                    impl.p0()
                }
                com.bumptech.glide.c_2.Q1(impl, boxPolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(impl, boxLocals, u1.k_2.e)
                val boxSetKeyHash = u1.k_2.i
                if (impl.O || impl.P() != boxKeyHash) {
                    y2_2.v(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
                }
                e_2.x(impl, boxContent, impl, 0, 2058660585)
                // Masking with 0xe passes only the content's own flag bits, computed as dirty
                // above, down to the content call.
                e_2.v(dirty and 0xe, content, impl, false, true)
                impl.t(false)
                impl.t(false)
                return unit
            }
            4 -> {
                renderDetailSection(p1 as y.v_2, p2 as m0.m_2, (p3 as Number).toInt())
                return unit
            }
            5 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as m0.m_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return unit
                    }
                }
                // Zero spacing, so the two entries and the separator touch each other.
                val columnArrangement = y.m_2.i(0f)
                // Both are reference holders read through a. Their contents can change between
                // compositions without this lambda being rebuilt.
                val cardsClickRef = first as kotlin.jvm.internal.a0_2
                val cardsCountRef = second as kotlin.jvm.internal.a0_2
                val shortlistState = third as p3_2
                val navigation = fourth as c7.f0_2?
                val impl = composer as m0.q_2
                impl.a0(-483455358)
                val columnPolicy = y.y_2.a(columnArrangement, z0.b_2.m, impl)
                impl.a0(-1323940314)
                val columnKeyHash = impl.P
                val columnLocals = impl.p()
                val columnConstructor = u1.k_2.b
                val columnContent = androidx.compose.ui.layout.a_2.k(modifier)
                if (impl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                impl.d0()
                if (impl.O) {
                    impl.o(columnConstructor)
                } else {
                    impl.p0()
                }
                com.bumptech.glide.c_2.Q1(impl, columnPolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(impl, columnLocals, u1.k_2.e)
                val columnSetKeyHash = u1.k_2.i
                if (impl.O || impl.P() != columnKeyHash) {
                    y2_2.v(columnKeyHash, impl, columnKeyHash, columnSetKeyHash)
                }
                e_2.x(impl, columnContent, impl, 0, 2058660585)
                val onCardsClick = cardsClickRef.a as gp.a_2?
                impl.a0(-2120734011)
                // The business-cards entry is drawn only when a click callback is present.
                // Otherwise only the shortlist entry and the separator remain.
                if (onCardsClick != null) {
                    var cardsBackground: Int? = R.drawable.abstract_gradient
                    val cardsCount = cardsCountRef.a as Int?
                    impl.a0(-2120733654)
                    var cardsIcon = R.drawable.group_business_cards
                    val cardsSubtitle: String
                    // A null count gives an empty subtitle with the default icon and gradient
                    // background.
                    if (cardsCount == null) {
                        cardsSubtitle = ""
                        cardsIcon = R.drawable.group_business_cards
                    } else {
                        val count = cardsCount.toInt()
                        // A count of zero or less switches to the empty-cards icon and removes the
                        // background.
                        if (count <= 0) {
                            cardsSubtitle = e_2.o(impl, -774886057, R.string.you_have_not_exchanged, impl, false)
                            cardsIcon = R.drawable.group_empty_business_cards
                            cardsBackground = null
                        } else if (count == 1) {
                            impl.a0(-774885591)
                            cardsBackground = R.drawable.abstract_gradient
                            cardsSubtitle = nh.c1_2.U(R.string.one_business_card, impl)
                            impl.t(false)
                        } else {
                            impl.a0(-774885106)
                            cardsBackground = R.drawable.abstract_gradient
                            // The count is formatted into the plural string, so 3 yields the
                            // nr_of_business_cards text with 3.
                            cardsSubtitle = nh.c1_2.V(R.string.nr_of_business_cards, arrayOf<Any>(count), impl)
                            impl.t(false)
                        }
                    }
                    impl.t(false)
                    com.bumptech.glide.c_2.c0(
                        cardsIcon, nh.c1_2.U(R.string.business_cards_from_this_event, impl), cardsSubtitle,
                        null, R.drawable.icon_24_right_chevron_ok, cardsBackground, onCardsClick, impl, 0, 8
                    )
                }
                impl.t(false)
                // A null state, null data or a null first component each count as no participants.
                val shortlistValue = shortlistState.value as RepositoryDataState<*>?
                val shortlistData = shortlistValue?.dataOrNull() as uo.h_2?
                val shortlistCount = shortlistData?.a as Int?
                val hasParticipants = shortlistCount != null && shortlistCount.toInt() > 0
                val shortlistSubtitle: String
                // With participants, the entry shows star_full, a gradient background and a count
                // subtitle. Otherwise it shows star, no background and the generic
                // shortlist_subtitle.
                if (hasParticipants) {
                    impl.a0(-2120730857)
                    // The state is read a second time. If it became null since the first read, the
                    // count shown falls back to 0.
                    val latestValue = shortlistState.value as RepositoryDataState<*>?
                    val latestData = latestValue?.dataOrNull() as uo.h_2?
                    val latestCount = latestData?.a as Int?
                    val participants = latestCount ?: 0
                    shortlistSubtitle = nh.c1_2.V(R.string.nr_of_participants, arrayOf<Any>(participants), impl)
                    impl.t(false)
                } else {
                    shortlistSubtitle = e_2.o(impl, -2120730760, R.string.shortlist_subtitle, impl, false)
                }
                val shortlistIcon = if (hasParticipants) R.drawable.star_full else R.drawable.star
                val shortlistTitle = nh.c1_2.U(R.string.shortlist, impl)
                val shortlistBackground: Int? = if (hasParticipants) R.drawable.abstract_gradient else null
                // The click target is a NavigationStep of kind 26 around the navigation capture,
                // which may be null.
                com.bumptech.glide.c_2.c0(
                    shortlistIcon, shortlistTitle, shortlistSubtitle, null, R.drawable.icon_24_right_chevron_ok,
                    shortlistBackground, app.compose.screens.NavigationStep(navigation, 26), impl, 0, 8
                )
                // A full-width bar 6 units high, drawn in the palette's separator color with
                // f1.m0_2.a as the shape.
                y.s_2.a(
                    androidx.compose.foundation.a_2.e(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 6f
                        ),
                        AppTheme.palette(impl).separator, f1.m0_2.a
                    ),
                    impl, 0
                )
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
                return unit
            }
            6 -> {
                val dialogScope = p1 as lo.q_2
                val composer = p2 as m0.m_2
                (p3 as Number).toInt()
                val range = first as uo.h_2
                // Both range bounds are optional strings. Each one is parsed with the format that
                // eventDateFormat builds from the third capture.
                val start = range.a as String?
                val startDate: Date?
                if (start != null) {
                    startDate = DateFormats.eventDateFormat(third as String?).parse(start)
                } else {
                    startDate = null
                }
                val end = range.b as String?
                val endDate: Date?
                if (end != null) {
                    endDate = DateFormats.eventDateFormat(third as String?).parse(end)
                } else {
                    endDate = null
                }
                val selected = second as String?
                val selectedDate: Date?
                if (selected != null) {
                    // The selected value uses a different format, from selectedDateFormat, and the
                    // same third capture.
                    selectedDate = DateFormats.selectedDateFormat(third as String?).parse(selected)
                } else {
                    selectedDate = null
                }
                // Any missing date falls back to the current time. With no range at all, the
                // minimum and maximum are therefore the same day.
                val minDate: LocalDate = DateConversions.toLocalDate(startDate ?: Date())
                val maxDate: LocalDate = DateConversions.toLocalDate(endDate ?: Date())
                val initialDate: LocalDate = DateConversions.toLocalDate(selectedDate ?: Date())
                val labelRef = fourth as kotlin.jvm.internal.a0_2
                val impl = composer as m0.q_2
                impl.a0(-492369756)
                var rememberedDate = impl.P()
                if (rememberedDate == empty) {
                    // The pattern gives weekday, month abbreviation, two-digit day and four-digit
                    // year. The label reference is written only when the date is first cached, not
                    // on later compositions.
                    val formatted = initialDate.format(DateTimeFormatter.ofPattern("EEE, MMM dd, yyyy"))
                    labelRef.a = formatted
                    // The initial date is stored in a state built by d_2.J with policy s3_2.a.
                    // Later selections replace its value, not the cached object.
                    rememberedDate = com.bumptech.glide.d_2.J(initialDate, s3_2.a)
                    impl.m0(rememberedDate)
                }
                impl.t(false)
                val pickedDate: p3_2 = rememberedDate as m0.g1_2
                val currentDate = pickedDate.value as LocalDate
                val title = nh.c1_2.U(R.string.date_and_time, impl)
                impl.a0(-1636590285)
                // The picker colors mix fixed brand colors with theme palette colors.
                val pickerColors = nn.y_2(
                    BrandColors.brandPrimary, BrandColors.brandOnPrimary, AppTheme.palette(impl).background,
                    AppTheme.palette(impl).selection, AppTheme.palette(impl).background, f1.s_2.i,
                    AppTheme.palette(impl).text, BrandColors.brandMuted, 1
                )
                impl.t(false)
                // The picker is bounded by the parsed minimum and maximum dates. DetailLambda of
                // kind 22 receives the label reference, the format input and the date state.
                com.bumptech.glide.c_2.P0(
                    dialogScope, currentDate, title, pickerColors, null, false, nn.d_2(minDate, maxDate, 2), null,
                    DetailLambda(22, labelRef, third as String?, pickedDate), impl, 4168, 88
                )
                return unit
            }
            7 -> {
                // Same path as kind 4. Inside renderDetailSection this kind takes the detail list
                // branch.
                renderDetailSection(p1 as y.v_2, p2 as m0.m_2, (p3 as Number).toInt())
                return unit
            }
            else -> {
                // Used for kind 8 and any other number not matched above.
                val menuScope = p1 as y.z_2
                val composer = p2 as m0.m_2
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x51) == 16) {
                    val skipping = composer as m0.q_2
                    if (skipping.G()) {
                        skipping.U()
                        return unit
                    }
                }
                val scope = first as rp.z_2?
                val item = second as DetailItem?
                val viewModel = third as DetailViewModel?
                val menuExpanded = fourth as m0.g1_2?
                m2_2.f(
                    MenuItemClick(scope, item, viewModel, menuExpanded, 0),
                    null, false, null, null, MenuItems.firstContent, composer, 196608, 30
                )
                // A separator goes between consecutive entries, three in all.
                m2_2.d(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                m2_2.f(
                    MenuItemClick(scope, item, viewModel, menuExpanded, 1),
                    null, false, null, null, MenuItems.secondContent, composer, 196608, 30
                )
                m2_2.d(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                m2_2.f(
                    MenuItemClick(scope, item, viewModel, menuExpanded, 2),
                    null, false, null, null, MenuItems.thirdContent, composer, 196608, 30
                )
                // The last separator passes 8f and different flags (384, 11), unlike the two
                // before it.
                m2_2.d(null, 0L, 8f, 0.0f, composer, 384, 11)
                m2_2.f(
                    MenuItemClick(scope, item, viewModel, menuExpanded, 3),
                    null, false, null, null, MenuItems.fourthContent, composer, 196608, 30
                )
                return unit
            }
        }
    }
}
