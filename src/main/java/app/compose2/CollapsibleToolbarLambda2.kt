/*
 * Builds the detail toolbar body for a given progress value from four parts: a Boolean holder
 * created as false, a header column whose content depends on that holder, an effect object keyed
 * on progress and the holder, and a content box that runs bodyContent. Every step uses the same
 * composer cast to m0.q_2, and a0 and t calls bracket each stored value and section. Both layout
 * sections follow one sequence: pick a measure policy, read the key hash and locals, check the
 * applier, create or reuse a node, set policy, locals and hash, then materialize the modifier.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose3.Shape
import app.groups.GroupHelpers
import app.nodes.LayoutNodeHelpers

/**
 * Content of the collapsible detail toolbar: a header column that shows the detail texts or the
 * icon row, an effect keyed on the collapse progress, and a box hosting [bodyContent].
 */
class CollapsibleToolbarLambda2(
    val backgroundColor: Long,
    val title: String,
    val headerText: String,
    val contentText: String,
    val footerText: String,
    val expanded: Boolean,
    val changed: Int,
    val state: Shape,
    val headerContent: Function2<Composer, Int, Unit>,
    val bodyContent: Function2<Composer, Int, Unit>
) : Function4<s2.y_2, Float, Composer, Int, Unit> {

    override fun invoke(scope: s2.y_2, progress: Float, composer: Composer, changed: Int) {
        // When the 0x70 bits of changed are clear, d(progress) chooses the added bit, 32 when it
        // returns true and 16 otherwise; changed = 0x80 becomes 0xA0 or 0x90.
        val dirty = if ((changed and 0x70) == 0) {
            changed or (if ((composer as m0.q_2).d(progress)) 32 else 16)
        } else {
            changed
        }
        // Mask 0x2d1 keeps 16 but not 32, so only a dirty value without bit 32, such as 0x90, can
        // equal 144 and reach U() when G() is true; 0xA0 masks to 0x80 and always rebuilds.
        if ((dirty and 0x2d1) == 144 && (composer as m0.q_2).G()) {
            (composer as m0.q_2).U()
        } else {
            val impl = composer as m0.q_2
            // The holder is created once: P() is compared by identity with m0.l_2.a, and only on a
            // match is a new holder built from false and stored with m0, so later calls read back
            // the same holder.
            impl.a0(-492369756)
            var remembered = impl.P()
            val empty = m0.l_2.a
            if (remembered === empty) {
                remembered = com.bumptech.glide.d_2.J(false, m0.s3_2.a)
                impl.m0(remembered)
            }
            impl.t(false)
            val expandedState = remembered as m0.g1_2

            // Header column
            val headerModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.ui.layout.a_2.i(Modifier, "wholeHeader"),
                backgroundColor,
                f1.m0_2.a
            )
            impl.a0(-483455358)
            val columnPolicy = y.y_2.a(y.m_2.c, z0.b_2.n, impl)
            impl.a0(-1323940314)
            val headerKeyHash = impl.P
            val headerLocals = impl.p()
            val nodeFactory = u1.k_2.b
            val headerMaterializer = androidx.compose.ui.layout.a_2.k(headerModifier)
            // Read once and reused for the content box; if impl.a is not an m0.e_2, d_2.F() runs
            // and a NullPointerException is thrown before any node is created.
            val hasApplier = impl.a is m0.e_2
            if (!hasApplier) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            impl.d0()
            // When O is true a new node comes from nodeFactory through o(); otherwise p0() is
            // called instead.
            if (impl.O) {
                impl.o(nodeFactory)
            } else {
                impl.p0()
            }
            val setMeasurePolicy = u1.k_2.f
            com.bumptech.glide.c_2.Q1(impl, columnPolicy, setMeasurePolicy)
            val setLocals = u1.k_2.e
            com.bumptech.glide.c_2.Q1(impl, headerLocals, setLocals)
            val setKeyHash = u1.k_2.i
            // The key hash is written only for a new node or when P() differs from the hash read
            // earlier.
            if (impl.O || impl.P() != headerKeyHash) {
                LayoutNodeHelpers.updateKeyHash(headerKeyHash, impl, headerKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.materialize(0, headerMaterializer, m0.n2_2(impl), impl, 2058660585)
            // The holder's value picks the header content: ConditionalContentLambda shows the four
            // texts for false and the icon row for true, so the texts appear first since the
            // holder starts false. It receives the captured changed, not the invoke argument.
            com.bumptech.glide.c_2.i(
                expandedState.value as Boolean,
                null,
                null,
                "",
                rp.a0_2.B(
                    impl,
                    -1607391953,
                    ConditionalContentLambda(
                        title,
                        headerText,
                        contentText,
                        footerText,
                        expanded,
                        this.changed,
                        state,
                        headerContent
                    )
                ),
                impl,
                27648,
                6
            )
            GroupHelpers.endGroups(impl, false, true, false, false)

            // Effect keyed on the expanded state and the collapse progress
            impl.a0(511388516)
            // Booleans joined with or are not short-circuited, so g runs for both the holder and
            // progress on every call, and a change in either rebuilds ProgressEffect.
            val stateChanged = impl.g(expandedState)
            val keysChanged = impl.g(progress) or stateChanged
            var effect = impl.P()
            if (keysChanged || effect === empty) {
                effect = ProgressEffect(progress, expandedState, null)
                impl.m0(effect)
            }
            impl.t(false)
            m0.s_2.c(progress, effect as Function2<*, *, *>, impl)

            // Content box
            val contentModifier = androidx.compose.foundation.a_2.e(
                androidx.compose.ui.layout.a_2.i(Modifier, "content")
                    .then(androidx.compose.foundation.layout.c_2.c),
                backgroundColor,
                f1.m0_2.a
            )
            impl.a0(733328855)
            val boxPolicy = y.s_2.c(z0.b_2.a, false, impl)
            impl.a0(-1323940314)
            val contentKeyHash = impl.P
            val contentLocals = impl.p()
            val contentMaterializer = androidx.compose.ui.layout.a_2.k(contentModifier)
            if (!hasApplier) {
                com.bumptech.glide.d_2.F()
                throw NullPointerException()
            }
            impl.d0()
            if (impl.O) {
                impl.o(nodeFactory)
            } else {
                impl.p0()
            }
            com.bumptech.glide.c_2.Q1(impl, boxPolicy, setMeasurePolicy)
            com.bumptech.glide.c_2.Q1(impl, contentLocals, setLocals)
            if (impl.O || impl.P() != contentKeyHash) {
                LayoutNodeHelpers.updateKeyHash(contentKeyHash, impl, contentKeyHash, setKeyHash)
            }
            LayoutNodeHelpers.materialize(0, contentMaterializer, m0.n2_2(impl), impl, 2058660585)
            // bodyContent gets bits of the captured changed: 0x07000000 shr 24 = 7, masked with
            // 0xe to 6.
            bodyContent.invoke(impl, this.changed shr 24 and 0xe)
            // The content box ends with four t calls in the order false, true, false, false, while
            // the header ends in one endGroups call.
            impl.t(false)
            impl.t(true)
            impl.t(false)
            impl.t(false)
        }
    }
}
