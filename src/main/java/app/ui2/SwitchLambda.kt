/*
 * Packs many unrelated zero-argument callbacks into one class. The body is chosen by kind, and its
 * two inputs come from first and second, which each branch casts to the type it needs. invoke
 * dispatches on kind. Branches that produce no value call invokeStep, and kinds 15 and 16 call
 * dataStoreFile; both of those switch on kind again. Each kind must be paired with matching
 * argument types, because a mismatch shows up only as a ClassCastException when the lambda runs.
 */
package app.ui2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.config.PeltedorConfig
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.storylypresenter.`PeltedorGroupRecyclerView$linearLayoutManager$2$1`
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.bounds.BoundsNode
import app.clicks.ClickAction
import app.collections.IdentitySet
import app.collections.NodeVector
import app.datastore.DataStoreSpec
import app.drawcache.CacheDrawNode
import app.drawcache.CacheScope
import app.focus.FocusNode
import app.geometry.Bounds
import app.geometry.Point
import app.graphics.DrawCanvas
import app.input.ImeAction
import app.input.ImeOptions
import app.input.TextValue
import app.layout.LayoutCallback
import app.layout.PinnableLocals
import app.layout.PlacementArea
import app.lazygrid.GridContent
import app.lazygrid.GridItemProvider
import app.lazygrid.GridState
import app.lazylayout.KeyIndexMap
import app.lazylist.ListContent
import app.lazylist.ListItemProvider
import app.lazylist.ListState
import app.modifier.ModifierNode
import app.navigation.NavEntry
import app.node.DelegatingNode
import app.node.LayerPlacement
import app.node.NodeCoordinator
import app.node.NodeUtils
import app.node.PlacementDelegate
import app.node.SemanticsNode
import app.player.PlayerBuilder
import app.player.PlayerImpl
import app.preferences.PreferencesSpec
import app.ranges.IndexRange
import app.selection.SelectionManager
import app.semantics.SemanticsSettings
import app.state.ChangeRecorder
import app.state.CompositionRunner
import app.state.MutableValueState
import app.state.ReadOnlyState
import app.peltedor.detail.BuyNowResult
import app.peltedor.detail.DetailAction
import app.peltedor.detail.DetailHost
import app.peltedor.detail.ProductDetailView
import app.peltedor.group.GroupListView
import app.peltedor.header.CompactHeaderView
import app.peltedor.header.HeaderPager
import app.peltedor.header.HeaderSettings
import app.peltedor.header.HeaderView
import app.peltedor.layer.ProductLayer
import app.peltedor.product.ProductButtonHost
import app.peltedor.product.ProductListView
import app.peltedor.products.ProductList
import app.peltedor.video.PlayerEventListener
import app.peltedor.video.VideoPlayerHolder
import app.peltedor.video.VideoSurface
import app.peltedor.video.VideoTarget
import app.peltedor.video.VideoTextureView
import app.peltedor.video.VideoTitleLayout
import app.support.SupportCallback
import app.text.Handle
import app.text.TextFieldState
import app.textlayout.SelectionRange
import app.unit.PackedSize
import app.util.Checks
import app.util.MathUtils
import app.widgets.PostingView

@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind 12, with configRef in first and the node in second, which is the order invokeStep
     * casts them for that kind.
     */
    constructor(node: androidx.compose.ui.node.a_2, configRef: Ref.ObjectRef<Any?>) : this(12, configRef, node)

    override fun invoke(): Any? {
        // Kind 11 and any kind above 28 have no branch of their own and fall into the final else,
        // which casts first to CompactHeaderView.
        return when (kind) {
            0 -> {
                invokeStep()
                Unit
            }

            1 -> {
                // Kinds 1 and 2 build a new key index map on every call, from the nearest index
                // range currently held by the scroll position and the current content. The
                // provider is then built from state, content and that map.
                val content = (first as ReadOnlyState).value as ListContent
                val state = second as ListState
                val range = state.scrollPosition.nearestRange.value as IndexRange
                val keyIndexMap = KeyIndexMap(range, content)
                ListItemProvider(state, content, keyIndexMap)
            }

            2 -> {
                val content = (first as ReadOnlyState).value as GridContent
                val state = second as GridState
                val range = state.scrollPosition.nearestRange.value as IndexRange
                val keyIndexMap = KeyIndexMap(range, content)
                GridItemProvider(state, content, keyIndexMap)
            }

            3 -> {
                val bounds = first as Bounds?
                var result: Any? = null
                // When no bounds are given and the node has no coordinates yet, the result stays
                // null. Explicit bounds are returned unchanged.
                if (bounds == null) {
                    // Falls back to the node's own size at the origin
                    val coordinates = (second as BoundsNode).coordinates()
                    if (coordinates != null) {
                        val size = MathUtils.toSize(coordinates.size())
                        result = com.bumptech.glide.d_2.f(Point.Zero, size)
                    }
                } else {
                    result = bounds
                }
                result
            }

            4 -> {
                invokeStep()
                Unit
            }

            5 -> {
                val handler = (first as TextFieldState).onImeAction
                val action = (second as ImeOptions).imeAction
                // The IME action from the options is wrapped and passed to the field's handler,
                // and this kind always returns true.
                handler.invoke(ImeAction(action))
                true
            }

            6 -> {
                // Center position for the handle being dragged, or unspecified
                val manager = first as SelectionManager
                // The high 32 bits of this packed value set the horizontal tolerance used below.
                val packedSize = ((second as MutableValueState).value as PackedSize).packed
                // A null drag position, empty text, no handle, a missing layout result or missing
                // text each end in Point.Unspecified.
                val position = manager.dragPosition()
                val target: Long
                if (position != null) {
                    val text = manager.state?.textDelegate?.text
                    if (text != null && text.text.length != 0) {
                        val handle = manager.handleState.value as Handle?
                        if (handle != null) {
                            val raw = when (handle) {
                                // The selection packs its start in the high 32 bits and its end in
                                // the low 32. Cursor and start handles read the high half, and the
                                // end handle reads the low half. For example, a packed value of (3
                                // shl 32) or 7 gives 3 for the start and 7 for the end.
                                Handle.CURSOR, Handle.SELECTION_START -> manager.value().selection shr 32
                                Handle.SELECTION_END -> manager.value().selection and 0xffffffffL
                            }
                            val offset = raw.toInt()
                            val proxy = manager.state?.layoutResult()
                            if (proxy != null) {
                                val currentText = manager.state?.textDelegate?.text
                                if (currentText != null) {
                                    // The offset is mapped into transformed text and clamped to 0
                                    // through the text length, so the line lookup never gets an
                                    // offset past the end.
                                    val transformed = MathUtils.clampInt(
                                        manager.offsetMapping.originalToTransformed(offset),
                                        0,
                                        currentText.text.length
                                    )
                                    // The drag position is converted to the layout's inner
                                    // coordinates before it is compared with the line edges.
                                    val x = Point.xOf(proxy.toInnerPosition(position.packed))
                                    val layout = proxy.layout
                                    val line = layout.lineForOffset(transformed)
                                    val left = layout.lineLeft(line)
                                    val right = layout.lineRight(line)
                                    // Taking the min and max of left and right keeps the clamp
                                    // range valid whichever edge is larger.
                                    val clampedX = MathUtils.clampFloat(x, Math.min(left, right), Math.max(left, right))
                                    // The tolerance is half the high 32 bits, using integer
                                    // division, so 41 gives 20. For example, with a width of 40 on
                                    // a line spanning 10 to 100, x of 130 clamps to 100. That is
                                    // 30 away, more than 20, so the result is Unspecified.
                                    target = if (Math.abs(x - clampedX) > (packedSize shr 32).toInt() / 2) {
                                        Point.Unspecified
                                    } else {
                                        val top = layout.lineTop(line)
                                        // Otherwise the clamped x and the line's vertical midpoint
                                        // are passed on. For example, a top of 20 and a bottom of
                                        // 40 give 30.
                                        com.bumptech.glide.c_2.L(clampedX, (layout.lineBottom(line) - top) / 2 + top)
                                    }
                                } else {
                                    target = Point.Unspecified
                                }
                            } else {
                                target = Point.Unspecified
                            }
                        } else {
                            target = Point.Unspecified
                        }
                    } else {
                        target = Point.Unspecified
                    }
                } else {
                    target = Point.Unspecified
                }
                Point(target)
            }

            7 -> {
                invokeStep()
                Unit
            }

            8 -> {
                invokeStep()
                Unit
            }

            9 -> {
                invokeStep()
                Unit
            }

            10 -> {
                invokeStep()
                Unit
            }

            12 -> {
                invokeStep()
                Unit
            }

            13 -> {
                invokeStep()
                Unit
            }

            14 -> {
                invokeStep()
                Unit
            }

            15 -> dataStoreFile()

            16 -> dataStoreFile()

            17 -> {
                invokeStep()
                Unit
            }

            18 -> {
                invokeStep()
                Unit
            }

            19 -> {
                val view = first as PostingView
                // The callback in second, if any, runs right here and does not wait for the posted
                // task.
                view.post(androidx.activity.d_2(26, view))
                (second as (() -> Any?)?)?.invoke()
                Unit
            }

            20 -> {
                val layer = first as ProductLayer
                val tracker = layer.tracker()
                val products = layer.productState.current() as ProductList?
                val items = products?.items ?: emptyList<Any?>()
                tracker.track((second as StoryComponent).id, items)
                Unit
            }

            21 -> {
                val holder = VideoPlayerHolder()
                val context = first as Context
                val target = second as VideoTarget
                val builder = PlayerBuilder(context)
                // A builder may build only once. This builder is new, so the check passes, and the
                // flag is set before the player is constructed.
                Checks.checkState(!builder.buildCalled)
                builder.buildCalled = true
                val player = PlayerImpl(builder)
                holder.player = player
                val listener = PlayerEventListener(holder)
                // The listener holds the holder, so player events reach it.
                player.listeners.add(listener)
                // The start, stop and update callbacks each capture the target, and start also
                // captures the holder. All are in place before the holder is returned.
                holder.startCallback = androidx.navigation.compose.w_2(3, target, holder)
                holder.stopCallback = SupportCallback(10, target)
                holder.updateCallback = LayoutCallback(18, target)
                holder
            }

            22 -> {
                val surface = first as VideoSurface
                val context = second as Context
                val view: View = VideoTextureView(surface, context)
                // The texture view is handed back disabled.
                view.setEnabled(false)
                view
            }

            23 -> {
                val context = first as Context
                val view = TextView(context)
                val group: ViewGroup = second as VideoTitleLayout
                // The title stays on a single line and is ellipsized at the end. The parent group
                // stops clipping its children to its padding.
                view.setGravity(17)
                view.setTextAlignment(4)
                view.setMinLines(1)
                view.setMaxLines(1)
                view.setSingleLine(true)
                group.setClipToPadding(false)
                view.setEllipsize(TextUtils.TruncateAt.END)
                view
            }

            24 -> {
                val listView = second as GroupListView
                // The layout manager is built for the group list view passed in second.
                `PeltedorGroupRecyclerView$linearLayoutManager$2$1`(listView)
            }

            25 -> {
                // The list in second is handed to the product list view's inner list for setup.
                ProductListView.innerList(first as ProductListView).setup(second as List<Any?>)
                Unit
            }

            26 -> {
                val context = first as Context
                val button = AppCompatButton(context, null)
                val host = second as ProductButtonHost
                // The button shows single-line text without all caps or font padding, ellipsized
                // at the end.
                button.setAllCaps(false)
                button.setMaxLines(1)
                button.setMinLines(1)
                button.setEllipsize(TextUtils.TruncateAt.END)
                button.setIncludeFontPadding(false)
                button.setHorizontallyScrolling(false)
                button.setGravity(17)
                button.setTextColor(-1)
                button.setTextAlignment(1)
                button.setBreakStrategy(0)
                // A null state list animator removes the view's state-driven animations, such as
                // the default press elevation change.
                button.setStateListAnimator(null)
                // Clicks go to the host through ClickAction.
                button.setOnClickListener(ClickAction(4, host))
                button
            }

            27 -> {
                val view = first as ProductDetailView
                // The selection state is cleared before buy-now runs.
                ProductDetailView.selectionView(view).setSelectionState(false)
                val host = second as DetailHost
                // Both results are built from the same host and view and differ only in the last
                // argument.
                val onSuccess = BuyNowResult(host, view, 1)
                val onFailure = BuyNowResult(host, view, 0)
                val item: STRProductItem? = view.selectedItem
                // Buy-now runs only when an item is selected, and passes the counter's current
                // quantity along with both results.
                if (item != null) {
                    view.onBuyNowClick.invoke(item, ProductDetailView.counterView(view).quantity, onSuccess, onFailure)
                }
                // Visibility 0 is View.VISIBLE, so the popup is hidden only while it is showing.
                if (ProductDetailView.popupView(view).getVisibility() == 0) {
                    ProductDetailView.hidePopup(view, DetailAction(view, 0))
                }
                Unit
            }

            28 -> {
                val pagerView: LinearLayout = (first as HeaderView).binding.stHeaderPagerView
                val config: PeltedorConfig = (second as HeaderSettings).config
                // Kind 28 and the fallback branch build the same pager, from a HeaderView and a
                // CompactHeaderView respectively.
                HeaderPager(pagerView, config)
            }

            else -> {
                val pagerView: LinearLayout = (first as CompactHeaderView).binding.stHeaderPagerView
                val config: PeltedorConfig = (second as HeaderSettings).config
                HeaderPager(pagerView, config)
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun invokeStep() {
        when (kind) {
            0 -> {
                (first as Ref.ObjectRef<Any?>).element = NodeUtils.currentValueOf(second as EffectNode, PinnableLocals.current)
                return
            }

            4 -> {
                val value = first as TextValue
                val selection = value.selection
                val state = second as MutableValueState
                // The state is assigned unless both the selection and the composition match the
                // stored value.
                if (SelectionRange.equalsPacked(selection, (state.value as TextValue).selection)) {
                    val composition = (state.value as TextValue).composition
                    if (value.composition == composition) {
                        return
                    }
                }
                state.value = value
                return
            }

            7 -> {
                CompositionRunner.recompose(first as CompositionRunner, null, null)
                return
            }

            8 -> {
                val set = first as IdentitySet
                val recorder = second as ChangeRecorder
                // Only the first size slots of values are read, and each element is recorded as
                // written.
                val values = set.values
                val size = set.size
                var index = 0
                while (index < size) {
                    val element = values[index] as Any
                    recorder.recordWriteOf(element)
                    index++
                }
                return
            }

            9 -> {
                (first as CacheDrawNode).block.invoke(second as CacheScope)
                return
            }

            10 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as FocusNode).computeProperties()
                return
            }

            12 -> {
                // Collects the semantics of every semantics node in the chain, delegates included
                val chain = (second as androidx.compose.ui.node.a_2).w
                val configRef = first as Ref.ObjectRef<Any?>
                // The walk over the chain runs only when the anchor's child kind set has the 8
                // bit.
                if ((chain.anchor.childKindSet and 8) != 0) {
                    var node: ModifierNode? = chain.first
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierNode? = node
                            var stack: NodeVector? = null
                            while (current != null) {
                                if (current is SemanticsNode) {
                                    // A clearing node puts a new SemanticsSettings into the ref,
                                    // so settings applied by earlier nodes are left out of the
                                    // final result.
                                    if (current.clearsDescendants()) {
                                        val config = SemanticsSettings()
                                        configRef.element = config
                                        config.clearingDescendants = true
                                    }
                                    if (current.mergesDescendants()) {
                                        (configRef.element as SemanticsSettings).mergingDescendants = true
                                    }
                                    // Each semantics node applies its semantics to whichever
                                    // config the ref holds at that moment.
                                    current.applySemantics(configRef.element as SemanticsSettings)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    // Delegates are scanned for the 8 bit. The first match
                                    // replaces current directly. Each further match pushes
                                    // current, if it is still set, and then the match onto a stack
                                    // that is created on first need with room for 16.
                                    var delegate: ModifierNode? = current.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.nextDelegate
                                    }
                                    // With exactly one match, the loop continues on that delegate
                                    // without popping. Otherwise the next node to visit comes from
                                    // the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeUtils.pop(stack)
                            }
                        }
                        // Moves to the next node in the chain through child.
                        node = node.child
                    }
                }
                return
            }

            13 -> {
                val delegate = first as PlacementDelegate
                // The scope comes from the wrapping coordinator's placement scope, or from the
                // layout node's owner when the coordinator has no wrapper.
                val scope = delegate.coordinator().wrappedBy?.placementScope
                    ?: NodeUtils.requireOwner(delegate.layoutNode).placementScope
                val placement = second as LayerPlacement
                val layerBlock = placement.layerBlock
                // With a null layer block the coordinator is placed without a layer. Otherwise the
                // block goes to placeWithLayer.
                if (layerBlock == null) {
                    PlacementArea.place(delegate.coordinator(), placement.position, placement.zIndex)
                } else {
                    PlacementArea.placeWithLayer(delegate.coordinator(), placement.position, placement.zIndex, layerBlock)
                }
                return
            }

            14 -> {
                (first as NodeCoordinator).drawContent(second as DrawCanvas)
                return
            }

            17 -> {
                // On the immediate main dispatcher the block starts without a dispatch when the
                // caller is already on the main thread. GlobalScope ties the job to no lifecycle,
                // so nothing here cancels it.
                GlobalScope.launch(
                    Dispatchers.Main.immediate,
                    block = androidx.lifecycle.p_2(
                        first as androidx.lifecycle.n0_2,
                        second as androidx.lifecycle.t0_2,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                return
            }

            else -> {
                (first as androidx.navigation.compose.m_2).f(second as NavEntry, false)
                return
            }
        }
    }

    /**
     * Both paths resolve to a datastore folder under the application context's files directory.
     * Kind 15 uses the spec's file name as given. Other kinds append .preferences_pb to the name,
     * so a name of settings gives datastore/settings.preferences_pb.
     */
    fun dataStoreFile(): File {
        return when (kind) {
            15 -> {
                val context = first as Context
                val fileName = (second as DataStoreSpec).fileName
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }

            else -> {
                val context = first as Context
                val name = (second as PreferencesSpec).name
                val fileName = name + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
        }
    }
}
