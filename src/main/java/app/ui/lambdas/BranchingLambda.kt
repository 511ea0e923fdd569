/*
 * Packs several unrelated one-argument callbacks into one class. The constructor stores an integer
 * `number`, a selector `branch` and up to three captured objects, and `invoke` dispatches on
 * `branch` to decide how those captures are cast and used. Branches 0 and 1 hand off to
 * `placeChildren`, which places a text layout's child after updating its scroller. Branch 2
 * records state reads for a derived state, and branch 3 searches the ancestors for a focus target
 * and then runs a step inside a focus transaction. Branch 4 adds a cart item to a JSON array,
 * branch 5 registers the navigation graph's destinations, and any other value adds rows to a lazy
 * list. The captures must have the types the chosen branch casts them to, or the cast throws
 * ClassCastException.
 */
package app.ui.lambdas

import adapters.IndexedLambda
import app.compose.screens.BusinessCardArguments
import app.compose.screens.ControllerScreen11Route
import app.compose.screens.ControllerScreen13Route
import app.compose.screens.ControllerScreen14Route
import app.compose.screens.ControllerScreen15Route
import app.compose.screens.ControllerScreen16Route
import app.compose.screens.ControllerScreen17Route
import app.compose.screens.ControllerScreen18Route
import app.compose.screens.ControllerScreen1Route
import app.compose.screens.ControllerScreen2Route
import app.compose.screens.ControllerScreen4Route
import app.compose.screens.ControllerScreen5Route
import app.compose.screens.ControllerScreen6Route
import app.compose.screens.ControllerScreen7Route
import app.compose.screens.ControllerScreen8Route
import app.compose.screens.ControllerScreen9Route
import app.compose.screens.ControllerScreenContent
import app.compose.screens.ControllerStateRoute
import app.compose.screens.FixedPanelRoute
import app.compose.screens.FixedScreenRoute
import app.compose.screens.FixedTextRoute
import app.compose.screens.FlaggedStateRoute
import app.compose.screens.BraviVanRoute
import app.compose.screens.ListingScreen0Route
import app.compose.screens.ListingScreen2Route
import app.compose.screens.ListingScreenContent
import app.compose.screens.ScreenRoute
import app.compose.screens.ScreenSingletons
import app.compose.screens.StateScreenContent
import app.compose.screens.TabScreenContent
import app.compose.screens.TabScreenRoute
import app.compose.screens.ViewModelScreen0Route
import app.compose.screens.ViewModelScreen10Route
import app.compose.screens.ViewModelScreen2Route
import app.compose.screens.ViewModelScreen3Route
import app.compose.screens.ViewModelScreen4Route
import app.compose.screens.ViewModelScreen5Route
import app.compose.screens.ViewModelScreen6Route
import app.compose.screens.ViewModelScreen7Route
import app.compose.screens.ViewModelScreen8Route
import app.compose.screens.ViewModelScreen9Route
import app.compose.screens.ViewModelScreenContent
import app.compose.screens.ViewModelStateRoute
import app.focus.FocusOwner
import app.focus.FocusTargetNode
import app.focus.FocusTransaction
import app.json2.JsonArrayBuilder
import app.json2.JsonObjectBuilder
import app.lambdas2.LayoutMeasureScope
import app.lambdas2.PlaceScope
import app.lambdas2.Placeable
import app.state.DerivedState
import app.ui3.ComposableLambda
import app.ui.lambdas2.IntCell
import cart.CartPayloadBuilder
import collection.MutableKeyIntMap
import com.appsamurai.peltedor.data.managers.product.STRCartItem
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import core.UnitValue
import direction.LayoutDirection
import enums.EnumUtils
import functions.OneArgFunction
import gestures.ScrollOrientation
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lazylist.LazyListBuilder
import lazylist.LazyListBuilderImpl
import listitems.ItemKeys
import lists.ListUtils
import math.MathUtils
import modifier.ModifierNode
import navgraph.NavGraphExtensions
import navigation.NavGraphScope
import navigation.NavigationController
import node.DelegatingNode
import node.NodeUtils
import rows.ListRowContent
import snapshot.SnapshotStateObject
import vector.NodeVector
import viewmodel.NavigationViewModel

// One lambda class shared by several call sites; `branch` selects the body.
class BranchingLambda(
    @JvmField val number: Int,
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Lambda<Any>(1), OneArgFunction {
    /**
     * Builds the focus case: `branch` is fixed to 3, and the target node, owner and result flag
     * are stored as `first`, `second` and `third`, which is the order branch 3 casts them back in.
     */
    constructor(p0: FocusTargetNode, p1: FocusOwner, number: Int, p3: Ref.BooleanRef) : this(number, 3, p0, p1, p3)

    /**
     * Returns a Boolean from branch 3 and Unit from every other branch. The argument's required
     * type also depends on `branch`, so a mismatched argument fails at that branch's cast.
     */
    override fun invoke(p1: Any?): Any {
        // This shared Unit instance is the return value of every branch except the focus branch.
        val Unit = UnitValue.INSTANCE
        when (branch) {
            // Branches 0 and 1 share one entry. `placeChildren` then dispatches on `branch` again:
            // 0 gives horizontal placement, and any other value, including 1, gives vertical
            // placement.
            0 -> {
                placeChildren(p1 as PlaceScope)
                return Unit
            }

            1 -> {
                placeChildren(p1 as PlaceScope)
                return Unit
            }

            2 -> {
                // The check compares identity. If a derived state read itself while it was being
                // computed, its value would depend on itself, so that read is rejected before any
                // bookkeeping is done.
                if (p1 === first as DerivedState?) throw IllegalStateException("A derived state calculation cannot read itself")
                // Only snapshot state objects are recorded. Any other argument falls through to
                // return Unit and leaves the map unchanged.
                if (p1 is SnapshotStateObject) {
                    // Keeps the smallest recorded level for each state object read.
                    val readLevel = (second as IntCell).value
                    val reads = third as MutableKeyIntMap
                    // A non-negative index means `p1` was recorded before, and its stored level
                    // takes part in the minimum. When the index is negative, Int.MAX_VALUE stands
                    // in, so the new level always wins.
                    val index = reads.findIndex(p1)
                    // Example: with the cell at 5 and `number` at 2, the new level is 3. If 1 was
                    // stored earlier, min(3, 1) keeps 1. If the object is new, min(3, MAX_VALUE)
                    // stores 3.
                    val minLevel = Math.min(readLevel - number, if (index >= 0) reads.values[index] else Int.MAX_VALUE)
                    // A negative insert index is turned into the slot by its bitwise complement,
                    // so -4 becomes 3. A non-negative index is used as it is.
                    var slot = reads.findInsertIndex(p1)
                    if (slot < 0) {
                        slot = slot.inv()
                    }
                    // The key and the value are written to the same slot, which keeps the two
                    // arrays aligned for later lookups.
                    reads.keys[slot] = p1
                    reads.values[slot] = minLevel
                }
                return Unit
            }

            3 -> {
                val p = p1 as FocusTargetNode
                // If the argument equals the captured `first` node, the call returns false at
                // once, before any ancestor search or transaction.
                if (p == first as FocusTargetNode?) return java.lang.Boolean.FALSE
                val node = p.node
                // The ancestor walk needs an attached node. An unattached node throws here, before
                // its parent chain is read.
                if (!node.attached) throw IllegalStateException("visitAncestors called on an unattached node")
                // Looks up the closest ancestor that is a focus target (kind bit 0x400).
                var current: ModifierNode? = node.parent
                // The walk uses two cursors. `current` moves through modifier nodes via `parent`,
                // and `layoutNode` starts at the layout node required for `p` and advances once
                // per pass of the outer loop.
                var layoutNode: androidx.compose.ui.node.a_2? = NodeUtils.requireLayoutNode(p)
                var found: Any? = null
                outer@ while (layoutNode != null) {
                    // When the head's aggregate kind set lacks bit 0x400, the modifier scan is
                    // skipped for this layout node and the walk moves straight on to the next one.
                    if ((layoutNode.w.head.aggregateChildKindSet and 0x400) != 0) {
                        while (current != null) {
                            // Only a modifier node whose own kind set has bit 0x400 is searched
                            // further, together with its delegates.
                            if ((current.kindSet and 0x400) != 0) {
                                var candidate: ModifierNode? = current
                                // The stack is created lazily, on the first time a delegating node
                                // has a second matching delegate. Nodes with at most one match
                                // never allocate it.
                                var stack: NodeVector? = null
                                while (candidate != null) {
                                    // The first FocusTargetNode reached ends all the nested loops
                                    // through the `outer` label, leaving it in `found`.
                                    if (candidate is FocusTargetNode) {
                                        found = candidate
                                        break@outer
                                    }
                                    // For a delegating node with bit 0x400, its delegate chain is
                                    // walked through `child`, and each delegate that also has the
                                    // bit is counted.
                                    if ((candidate.kindSet and 0x400) != 0 && candidate is DelegatingNode) {
                                        var delegate = candidate.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // With exactly one match, the candidate is replaced
                                                // in place and the stack is not used. On a second
                                                // match, both the earlier candidate and the new
                                                // delegate are pushed. Example: matches A then B
                                                // make A the candidate, then push A and B and set
                                                // the candidate to null.
                                                count++
                                                if (count == 1) {
                                                    candidate = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.add(candidate)
                                                        candidate = null
                                                    }
                                                    stack.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With one match the candidate already points at that
                                        // delegate, so the loop examines it next instead of
                                        // popping from the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // In all other cases the next candidate comes from the stack.
                                    // The candidate loop ends once popOrNull returns null.
                                    candidate = NodeUtils.popOrNull(stack)
                                }
                            }
                            // No target was found under this modifier node, so the scan steps to
                            // its parent and goes on within the same layout node.
                            current = current.parent
                        }
                    }
                    // The next layout node comes from q(). The outer loop stops when it returns
                    // null.
                    layoutNode = layoutNode.q()
                    if (layoutNode != null) {
                        val chain = layoutNode.w
                        if (chain != null) {
                            // The next layout node is scanned starting from the tail of its chain
                            // and moving toward the head through `parent`.
                            current = chain.tail
                            continue
                        }
                    }
                    // This is reached when there is no further layout node or no chain. The
                    // modifier cursor is cleared, and a null layout node ends the outer loop.
                    current = null
                }
                // Finding no ancestor target is treated as an error, not as a false result.
                if (found == null) throw IllegalStateException("Focus search landed at the root.")
                val transaction = (second as FocusOwner).transaction
                val result = third as Ref.BooleanRef
                var handled = true
                try {
                    // An earlier ongoing transaction is cancelled before this one is marked
                    // ongoing, so this step does not run inside it.
                    if (transaction.ongoing) {
                        FocusTransaction.cancelTransaction(transaction)
                    }
                    transaction.ongoing = true
                    // The ordinal of the value from a_2.w(p, number) picks the outcome. Ordinal 0
                    // sets `handled` from a_2.x(p). Ordinals 1 and 3 set the captured result flag
                    // and keep `handled` true. Ordinal 2 changes nothing, and any other ordinal
                    // throws.
                    when (EnumUtils.ordinalOf(androidx.compose.ui.focus.a_2.w(p, number))) {
                        0 -> handled = androidx.compose.ui.focus.a_2.x(p)
                        1 -> result.element = true
                        2 -> {}
                        3 -> result.element = true
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The return value is `handled`. The flag in `third` is a separate output,
                    // shared with whoever built this lambda.
                    return handled
                } finally {
                    // The commit in `finally` runs on every exit from the try, including the
                    // NoWhenBranchMatchedException path, so the transaction marked ongoing above
                    // is closed.
                    FocusTransaction.commitTransaction(transaction)
                }
            }

            4 -> {
                // Each call serialises one cart item into a fresh JSON object and appends it to
                // the array builder that is passed in.
                val jsonArrayBuilder = p1 as JsonArrayBuilder
                val cartItem = first as STRCartItem
                val peltedorInit = second as CartPayloadBuilder
                // `number` is passed to serialisation and also scales the optional sale price. For
                // example, 2.5 with `number` 3 gives 7.5, and a null price stays null.
                val floatSalePrice = third as Float?
                val jsonObjectBuilder = JsonObjectBuilder()
                // Language and country are null when `peltedor` or its config is null.
                cartItem.item.`serialize$peltedor_release`(
                    jsonObjectBuilder,
                    peltedorInit.peltedor?.config?.`getLanguage$peltedor_release`(),
                    peltedorInit.peltedor?.config?.`getCountry$peltedor_release`(),
                    number,
                    floatSalePrice?.times(number)
                )
                // The object is built only after serialisation has filled it, and it is then added
                // as a single array element.
                jsonArrayBuilder.add(jsonObjectBuilder.build())
                return Unit
            }

            5 -> {
                // Registers every destination of the graph in one pass. Each composable call pairs
                // a route pattern with content built from the captured view model, controller,
                // optional text and `number`.
                val navGraph = p1 as NavGraphScope
                val viewModel = first as NavigationViewModel
                val navController = second as NavigationController
                val text = third as String?
                NavGraphExtensions.composable(navGraph, ViewModelStateRoute.route, null,
                    ComposableLambda(-213549236, StateScreenContent(viewModel, navController, text, number), true), 126)
                // Content classes are reused across destinations, with a distinct trailing integer
                // per registration. For example, ControllerScreenContent gets 11 here and 16 in
                // the next call.
                NavGraphExtensions.composable(navGraph, ControllerScreen11Route.route, null,
                    ComposableLambda(841611907, ControllerScreenContent(navController, 11), true), 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen16Route.route, null,
                    ComposableLambda(273639684, ControllerScreenContent(navController, 16), true), 126)
                // Some routes are built as objects first, and only their `route` string is passed
                // to composable.
                val tabRoute: ScreenRoute = TabScreenRoute(null, 3)
                val tabContent = ComposableLambda(-294332539, TabScreenContent(navController, viewModel, text, number), true)
                NavGraphExtensions.composable(navGraph, tabRoute.route, null, tabContent, 126)
                NavGraphExtensions.composable(navGraph, ViewModelScreen6Route.route, null,
                    ComposableLambda(-862304762, ViewModelScreenContent(viewModel, navController, 6), true), 126)
                NavGraphExtensions.composable(navGraph, ViewModelScreen7Route.route, null,
                    ComposableLambda(-1430276985, ViewModelScreenContent(viewModel, navController, 7), true), 126)
                NavGraphExtensions.composable(navGraph, ViewModelScreen8Route.route, null,
                    ComposableLambda(-1998249208, ViewModelScreenContent(viewModel, navController, 8), true), 126)
                NavGraphExtensions.composable(navGraph, ViewModelScreen9Route.route, null,
                    ComposableLambda(1728745865, ViewModelScreenContent(viewModel, navController, 9), true), 126)
                // Here ViewModelScreenContent takes the controller before the view model, which is
                // the reverse of the registrations just above. Keep each argument order as written
                // when editing.
                NavGraphExtensions.composable(navGraph, ViewModelScreen10Route.route, null,
                    ComposableLambda(1160773642, ViewModelScreenContent(navController, viewModel, 10), true), 126)
                NavGraphExtensions.composable(navGraph, ViewModelScreen0Route.route, null,
                    ComposableLambda(592801419, ViewModelScreenContent(navController, viewModel, 0), true), 126)
                // Several destinations use a literal pattern with brace placeholders instead of a
                // route object.
                NavGraphExtensions.composable(navGraph, "view_profile_pic_dialog?img_url={img_url}&full_name={full_name}", null,
                    ComposableLambda(-1679047463, ControllerScreenContent(navController, 0), true), 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen1Route.route, null,
                    ComposableLambda(2047947610, ControllerScreenContent(navController, 1), true), 126)
                // Destinations that need no captured values reuse shared content instances from
                // ScreenSingletons instead of a new ComposableLambda.
                NavGraphExtensions.composable(navGraph, FixedScreenRoute.route, null, ScreenSingletons.fixedScreen, 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen2Route.route, null,
                    ComposableLambda(912003164, ControllerScreenContent(navController, 2), true), 126)
                NavGraphExtensions.composable(navGraph, FixedPanelRoute.route, null, ScreenSingletons.fixedPanel, 126)
                NavGraphExtensions.composable(navGraph, "chat/{channel}", null,
                    ComposableLambda(-223941282, ControllerScreenContent(navController, 3), true), 126)
                NavGraphExtensions.composable(navGraph, "chat_loading/{channels}", null, ScreenSingletons.chatLoadingScreen, 126)
                val controllerRoute4: ScreenRoute = ControllerScreen4Route("")
                val controllerContent4 = ComposableLambda(-1359885728, ControllerScreenContent(navController, 4), true)
                NavGraphExtensions.composable(navGraph, controllerRoute4.route, null, controllerContent4, 126)
                val controllerRoute5: ScreenRoute = ControllerScreen5Route("", false)
                val controllerContent5 = ComposableLambda(-1927857951, ControllerScreenContent(navController, 5), true)
                NavGraphExtensions.composable(navGraph, controllerRoute5.route, null, controllerContent5, 126)
                val mapLevel = BraviVanFragment.defaultLevel
                val mapLevelAgain = BraviVanFragment.defaultLevel
                val levelText = 4.toString()
                val braviVanRoute: ScreenRoute = BraviVanRoute(levelText, "")
                val braviVanContent = ComposableLambda(1799137122, ViewModelScreenContent(viewModel, navController, 1), true)
                NavGraphExtensions.composable(navGraph, braviVanRoute.route, null, braviVanContent, 126)
                val viewModelRoute2: ScreenRoute = ViewModelScreen2Route("")
                val viewModelContent2 = ComposableLambda(-2106317192, ViewModelScreenContent(navController, viewModel, 2), true)
                NavGraphExtensions.composable(navGraph, viewModelRoute2.route, null, viewModelContent2, 126)
                val viewModelRoute3: ScreenRoute = ViewModelScreen3Route("")
                val viewModelContent3 = ComposableLambda(1620677881, ViewModelScreenContent(navController, viewModel, 3), true)
                NavGraphExtensions.composable(navGraph, viewModelRoute3.route, null, viewModelContent3, 126)
                NavGraphExtensions.composable(navGraph, ListingScreen0Route.route, null,
                    ComposableLambda(1052705658, ListingScreenContent(navController, text, number, 0), true), 126)
                NavGraphExtensions.composable(navGraph, "events_listing/{whereTo}", null,
                    ComposableLambda(484733435, ListingScreenContent(navController, text, number, 1), true), 126)
                NavGraphExtensions.composable(navGraph, "web_view_page/{url}", null, ScreenSingletons.webViewScreen, 126)
                // StateScreenContent is also built with its four arguments in several different
                // orders across registrations, and each order should stay as written.
                NavGraphExtensions.composable(navGraph, ControllerStateRoute.route, null,
                    ComposableLambda(-651211011, StateScreenContent(navController, text, viewModel, number), true), 126)
                val flaggedRoute: ScreenRoute = FlaggedStateRoute(false)
                val flaggedContent = ComposableLambda(-1219183234, StateScreenContent(navController, viewModel, text, number), true)
                NavGraphExtensions.composable(navGraph, flaggedRoute.route, null, flaggedContent, 126)
                val controllerRoute6: ScreenRoute = ControllerScreen6Route("")
                val controllerContent6 = ComposableLambda(-1787155457, ControllerScreenContent(navController, 6), true)
                NavGraphExtensions.composable(navGraph, controllerRoute6.route, null, controllerContent6, 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen7Route.route, null,
                    ComposableLambda(1939839616, ControllerScreenContent(navController, 7), true), 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen8Route.route, null,
                    ComposableLambda(1371867393, ControllerScreenContent(navController, 8), true), 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen9Route.route, null,
                    ComposableLambda(1761380375, ControllerScreenContent(navController, 9), true), 126)
                // The business-card destinations declare one argument each through a list and pass
                // 124 as the last value. The other registrations pass null and 126.
                val detailArguments = ListUtils.listOf(NavGraphExtensions.argument(BusinessCardArguments.detailArgument))
                NavGraphExtensions.composable(navGraph, "business_card_detail/{detail}", detailArguments,
                    ComposableLambda(1193408152, ControllerScreenContent(navController, 10), true), 124)
                val listingRoute2: ScreenRoute = ListingScreen2Route(true)
                val listingContent2 = ComposableLambda(625435929, ListingScreenContent(navController, text, number, 2), true)
                NavGraphExtensions.composable(navGraph, listingRoute2.route, null, listingContent2, 126)
                val introArguments = ListUtils.listOf(NavGraphExtensions.argument(BusinessCardArguments.introDetailArgument))
                NavGraphExtensions.composable(navGraph, "my_business_card_selection_intro/{detail}", introArguments,
                    ComposableLambda(57463706, ControllerScreenContent(navController, 12), true), 124)
                val pickerArguments = ListUtils.listOf(NavGraphExtensions.argument(BusinessCardArguments.pickerDetailArgument))
                NavGraphExtensions.composable(navGraph, "my_business_card_selection_picker/{detail}", pickerArguments,
                    ComposableLambda(-510508517, StateScreenContent(text, viewModel, navController, number), true), 124)
                val fixedTextRoute: ScreenRoute = FixedTextRoute("")
                NavGraphExtensions.composable(navGraph, fixedTextRoute.route, null, ScreenSingletons.fixedTextScreen, 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen13Route.route, null,
                    ComposableLambda(-1646452963, ControllerScreenContent(navController, 13), true), 126)
                val controllerRoute14: ScreenRoute = ControllerScreen14Route("")
                val controllerContent14 = ComposableLambda(2080542110, ControllerScreenContent(navController, 14), true)
                NavGraphExtensions.composable(navGraph, controllerRoute14.route, null, controllerContent14, 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen15Route.route, null,
                    ComposableLambda(1512569887, ControllerScreenContent(navController, 15), true), 126)
                val viewModelRoute4: ScreenRoute = ViewModelScreen4Route("")
                val viewModelContent4 = ComposableLambda(944597664, ViewModelScreenContent(navController, viewModel, 4), true)
                NavGraphExtensions.composable(navGraph, viewModelRoute4.route, null, viewModelContent4, 126)
                val viewModelRoute5: ScreenRoute = ViewModelScreen5Route()
                val viewModelContent5 = ComposableLambda(1334110646, ViewModelScreenContent(navController, viewModel, 5), true)
                NavGraphExtensions.composable(navGraph, viewModelRoute5.route, null, viewModelContent5, 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen17Route.route, null,
                    ComposableLambda(766138423, ControllerScreenContent(navController, 17), true), 126)
                NavGraphExtensions.composable(navGraph, ControllerScreen18Route.route, null,
                    ComposableLambda(198166200, ControllerScreenContent(navController, 18), true), 126)
                return Unit
            }

            else -> {
                // Any branch value outside 0 to 5 lands here. It adds `items.size` rows to the
                // lazy list, with the key and content type computed per index from the captured
                // list.
                val lazyListScope = p1 as LazyListBuilder
                val items = first as List<*>
                val itemKey = ItemKeys.itemKey
                val primaryAction = second as OneArgFunction
                val secondaryAction = third as OneArgFunction
                val count = number
                val itemContentType = ItemKeys.itemContentType
                val size = items.size
                // The key lambda and the content-type lambda capture the same list that the row
                // content renders, so all three read the same items.
                val keyLambda = IndexedLambda(9, items, itemKey)
                val contentTypeLambda = IndexedLambda(10, items, itemContentType)
                // Each row's content receives the list, both captured callbacks and `number`.
                val rowContent = ListRowContent(items, primaryAction, secondaryAction, count, 2)
                // The scope is cast to LazyListBuilderImpl before `items` is called, so any other
                // LazyListBuilder implementation fails there with ClassCastException.
                val content = ComposableLambda(-632812321, rowContent, true)
                (lazyListScope as LazyListBuilderImpl).items(size, keyLambda, contentTypeLambda, content)
                return Unit
            }
        }
    }

    /**
     * Computes a cursor rectangle from the captured measure scope and text state, updates the
     * scroller with it, and then places the child shifted by the negated scroll offset. Branch 0
     * works horizontally and any other branch works vertically.
     */
    fun placeChildren(scope: PlaceScope) {
        when (branch) {
            0 -> {
                val measureScope = first as LayoutMeasureScope
                val measured = second as HorizontalScrollLayout
                val cursorOffset = measured.cursorOffset
                val transformedText = measured.transformedText
                // The layout result is null when the provider returns null, and that null is
                // passed on to the rectangle call as it is.
                val layoutResult = (measured.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult
                // Only the horizontal case takes the layout direction into account. The vertical
                // case passes false in its place.
                val rtl = measureScope.layoutDirection == LayoutDirection.Rtl
                val placeable = third as Placeable
                val cursorRect = kotlin.jvm.internal.n_2.d(
                    measureScope,
                    cursorOffset,
                    transformedText,
                    layoutResult,
                    rtl,
                    placeable.width
                )
                val scroller = measured.scrollerPosition
                // The offset is read after update, so placement uses the value as it stands after
                // this call.
                scroller.update(
                    ScrollOrientation.Horizontal,
                    cursorRect,
                    number,
                    placeable.width
                )
                // Example: an offset of 12.6 gives roundToInt(-12.6) = -13, so the child is placed
                // at x = -13, y = 0.
                PlaceScope.placeRelative(scope, placeable, MathUtils.roundToInt(-scroller.offset.floatValue()), 0)
            }

            else -> {
                val measureScope = first as LayoutMeasureScope
                val measured = second as VerticalScrollLayout
                val cursorOffset = measured.cursorOffset
                val transformedText = measured.transformedText
                val layoutResult = (measured.textLayoutProvider.invoke() as TextLayoutHolder?)?.layoutResult
                val placeable = third as Placeable
                // The rectangle is still computed against placeable.width, while update receives
                // placeable.height as the extent.
                val cursorRect = kotlin.jvm.internal.n_2.d(
                    measureScope,
                    cursorOffset,
                    transformedText,
                    layoutResult,
                    false,
                    placeable.width
                )
                val scroller = measured.scrollerPosition
                scroller.update(
                    ScrollOrientation.Vertical,
                    cursorRect,
                    number,
                    placeable.height
                )
                // Example: an offset of 40.4 places the child at x = 0, y = -40.
                PlaceScope.placeRelative(scope, placeable, 0, MathUtils.roundToInt(-scroller.offset.floatValue()))
            }
        }
    }
}
