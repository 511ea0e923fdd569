/*
 * Single-argument callable that dispatches on key to twenty-nine numbered cases plus a default,
 * each casting the argument and the captured target to the types that case needs, so a wrong key
 * and type pairing fails with ClassCastException at the first cast. Cases cover slot disposal and
 * line collection for layout nodes, observed drawing, layer transform application, a fragment
 * transaction, file-store cleanup, name filtering, story-group description text, product variant
 * handling, layer bitmap drawing and JSON array lookup. Action cases return Unit, while predicate
 * and lookup cases return a Boolean, a String or an object.
 */
package app.lambdas2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.a_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.u1_2
import androidx.compose.ui.platform.y1_2
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import app.cache.JournalCache
import app.cart.CartStore
import app.catalog.ProductCatalogView
import app.channels.SignalChannel
import app.collect.ElementSink
import app.constraints.LayerTransform
import app.peltedor.data.StoryGroupItem
import app.datastore.FileStore
import app.datastore.StoreFailure
import app.disposal.KeyedDisposable
import app.errors.CallErrors
import app.fonts.FontLoader
import app.fonts.FontRequest
import app.graphics.DrawCanvas
import app.graphics.LayerSettings
import app.graphics.ReusableLayerSettings
import app.jobs.JobEntry
import app.jobs.JobOwner
import app.layers.CatalogLayerView
import app.layers.LayerContainer
import app.layers.LayerView
import app.display.ColorUtils
import app.loading.LoadTracker
import app.localization.StringResources
import app.modifiers.TargetNode
import app.navigation.ArgumentPattern
import app.node.Coordinator
import app.node.CoordinatorCallbacks
import app.node.LocationRoute
import app.node.Node
import app.node.NodeOwners
import app.productdetail.ProductDetailView
import app.reactions.ReactionEvent
import app.runtime.EffectScope
import app.semantics.PropertyHolder
import app.semantics.PropertyReceiver
import app.semantics.SemanticsSetters
import app.sheet.FragmentDialog
import app.sheet.SheetItem
import app.storylist.StoryGroupAdapter
import app.storylist.StoryGroupListView
import app.storylist.PeltedorView
import app.tasks.KeyedTask
import app.units.ScreenDensity
import com.appsamurai.peltedor.data.managers.product.STRCart
import com.appsamurai.peltedor.data.managers.product.STRProductItem
import com.appsamurai.peltedor.data.managers.product.STRProductVariant
import com.galnotro.forumevents.R
import java.io.IOException
import org.json.JSONArray
import org.json.JSONObject

class SwitchLambda(val key: Int, val target: Any?): Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (key) {

            // Entry predicate over slot id to handle: an id whose index in slotIds lies in [0,
            // activeSlotCount) is kept and false returned; any other, including a missing id with
            // index -1, has its handle disposed and true returned. E.g. activeSlotCount 2 and
            // index 3 disposes.
            0 -> {
                return run {
                    obj as Map.Entry<*, *>
                    val slotId = obj.key
                    val handle = obj.value as EventsViewModel
                    val nodeState = target as ComposeNodeState
                    val index = nodeState.slotIds.indexOf(slotId)
                    if (index >= 0 && index < nodeState.activeSlotCount) {
                        false
                    } else {
                        handle.dispose()
                        true
                    }
                }
            }
            // Only placed nodes contribute. Dirty lines are laid out again first so lineValues are
            // current, then each is added at the node's inner coordinator; after that the walk
            // climbs wrappedBy up to the route owner's inner coordinator, adding each intermediate
            // coordinator's lines at that coordinator's own position.
            1 -> {
                return run {
                    val owner = obj as Node
                    if (owner.isPlaced()) {
                        if (owner.lines().dirty) owner.layoutChildren()
                        val lineValues = owner.lines().lineValues
                        val route = target as LocationRoute
                        for ((line, value) in lineValues) {
                            LocationRoute.addLine(route, line as LayoutLine, (value as Number).toInt(), owner.innerCoordinator())
                        }
                        var coordinator = owner.innerCoordinator().wrappedBy!!
                        while (coordinator != route.owner.innerCoordinator()) {
                            for (line in route.linesOf(coordinator).keys) {
                                LocationRoute.addLine(route, line, route.positionOf(coordinator, line), coordinator)
                            }
                            coordinator = coordinator.wrappedBy!!
                        }
                    }
                    Unit
                }
            }
            // Hands the node to the sink and always returns true.
            2 -> {
                return true.also { (target as ElementSink).accept(obj as TargetNode) }
            }
            3 -> {
                // Detached nodes are only marked needsRedraw; attached ones run KeyedTask(14,
                // coordinator, canvas) under their owner's snapshot observer with the draw
                // callback, so reads during it are observed, and the flag is then cleared.
                return run {
                    val canvas = obj as DrawCanvas
                    val coordinator = target as Coordinator
                    if (!coordinator.layoutNode.isAttached) {
                        coordinator.needsRedraw = true
                    } else {
                        val snapshotObserver = NodeOwners.requireOwner(coordinator.layoutNode).snapshotObserver
                        snapshotObserver.observeReads(coordinator, CoordinatorCallbacks.drawCallback, KeyedTask(14, coordinator, canvas))
                        coordinator.needsRedraw = false
                    }
                    Unit
                }
            }
            // Ignores the effect scope and returns a new KeyedDisposable keyed 5 over the captured
            // view.
            4 -> {
                return run {
                    obj as EffectScope
                    val view = target as u1_2
                    KeyedDisposable(5, view)
                }
            }
            // compareAndSet lets only the call that flips the flag from false to true send the
            // signal; further calls send nothing while the flag stays true.
            5 -> {
                return run {
                    if (y1_2.b.compareAndSet(false, true)) {
                        (target as SignalChannel).trySend(Unit)
                    }
                    Unit
                }
            }
            // Copies the holder's value onto the receiver through SemanticsSetters.assign.
            6 -> {
                return run {
                    val receiver = obj as PropertyReceiver
                    val holder = target as PropertyHolder
                    SemanticsSetters.assign(receiver, holder.value)
                    Unit
                }
            }
            // Rebuilds the request with null as its first constructor argument but the same
            // weight, style, synthesis and extra, then returns the value the loader resolves for
            // it.
            7 -> {
                return run {
                    val request = obj as FontRequest

                    val loader = target as FontLoader
                    val weight = request.weight
                    val style = request.style
                    val synthesis = request.synthesis
                    val extra = request.extra
                    loader.resolve(FontRequest(null, weight, style, synthesis, extra)).value
                }
            }
            // If CallErrors.fail returns, a NullPointerException is thrown, so this case never
            // returns normally.
            8 -> {
                return run {
                    CallErrors.fail(obj)
                    throw NullPointerException()
                }
            }
            // Nothing happens without a manager, without a fragment under the container's id, or
            // once the manager's state is saved, since FragmentManager rejects commits after state
            // saving.
            9 -> {
                return run {
                    obj as FragmentContainerView
                    val manager = target as FragmentManager?
                    val fragment = manager?.findFragmentById(obj.id)
                    if (manager != null && fragment != null && !manager.isStateSaved) {
                        val record = BackStackRecord(manager)
                        record.h(fragment)
                        // A set g throws IllegalStateException; otherwise h is cleared and the
                        // record is passed to its manager q's y with false.
                        if(record.g)
                            throw IllegalStateException("This transaction is already being added to the back stack")
                        record.h=false
                        val recordManager=record.q
                        recordManager.y(record,false)
                    }
                    Unit
                }
            }
            // Passes the density to the target node's W.
            10 -> {
                return run {
                    val density = obj as ScreenDensity
                    (target as LayoutNode).W(density)
                    Unit
                }
            }
            // NaN in a transform field means unset: each set property is written to the layer and
            // unset ones leave the layer's current value untouched.
            11 -> {
                return run {
                    val layer = obj as LayerSettings

                    val transform = target as LayerTransform
                    // The origin is written if either pivot is set, the missing one defaulting to
                    // 0.5; e.g. pivotX 0.2 and pivotY NaN pass (0.2, 0.5) to a_2.g.
                    if (transform.pivotX.isNaN() && transform.pivotY.isNaN()) {
                    } else {
                        val origin = a_2.g(
                            if (transform.pivotX.isNaN()) 0.5f else transform.pivotX,
                            if (transform.pivotY.isNaN()) 0.5f else transform.pivotY
                        )
                        (layer as ReusableLayerSettings).setTransformOrigin(origin)
                    }

                    if (transform.rotationX.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setRotationX(transform.rotationX)
                    }

                    if (transform.rotationY.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setRotationY(transform.rotationY)
                    }

                    if (transform.rotationZ.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setRotationZ(transform.rotationZ)
                    }

                    if (transform.translationX.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setTranslationX(transform.translationX)
                    }

                    if (transform.translationY.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setTranslationY(transform.translationY)
                    }

                    // translationZ is written as the layer's shadow elevation.
                    if (transform.translationZ.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setShadowElevation(transform.translationZ)
                    }

                    // Scale follows the pivot rule with a default of 1; e.g. scaleX NaN and scaleY
                    // 2 set scales 1 and 2.
                    if (transform.scaleX.isNaN() && transform.scaleY.isNaN()) {
                    } else {
                        val scaleX = if (transform.scaleX.isNaN()) 1f else transform.scaleX
                        val settings = layer as ReusableLayerSettings
                        settings.setScaleX(scaleX)
                        settings.setScaleY(if (transform.scaleY.isNaN()) 1f else transform.scaleY)
                    }

                    if (transform.alpha.isNaN()) {
                    } else {
                        (layer as ReusableLayerSettings).setAlpha(transform.alpha)
                    }
                    Unit
                }
            }
            // A non-null error is emitted to the store's updates as a StoreFailure; with or
            // without an error, the store's absolute path is then removed from activeFiles.
            12 -> {
                return run {
                    obj as Throwable?
                    if (obj != null) {
                        val store = target as FileStore
                        store.updates.emit(StoreFailure(obj))
                    }
                    run {
                        val lock = FileStore.lock

                        val store = target as FileStore
                        // Holding FileStore.lock serializes this removal with any other code that
                        // synchronizes on the same lock.
                        synchronized(lock) {
                            FileStore.activeFiles.remove(store.file().absolutePath)

                        }
                    }
                    Unit
                }
            }
            // Returns true only for a name absent from the pattern's names, every group's names
            // and extraNames; e.g. with names [id] and one group naming [page], "id" gives false
            // and "q" gives true.
            13 -> {
                return run {
                    obj as String

                    val pattern = target as ArgumentPattern
                    val names = pattern.names
                    val groups = pattern.groups.value.values
                    val groupNames = groups.flatMap { it.names }

                    val allNames = groupNames + names

                    val extraNames = pattern.extraNames.value
                    !(extraNames + allNames).contains(obj)
                }
            }
            // Any IOException, or null, marks the cache as having journal errors; the exception
            // itself is not inspected.
            14 -> {
                return run {
                    obj as IOException?
                    val cache = target as JournalCache
                    cache.hasJournalErrors = true
                    Unit
                }
            }
            // Matches entries owned by this exact owner, compared by identity, whose state is 2.
            15 -> {
                return run {
                    obj as JobEntry

                    val owner = target as JobOwner
                    obj.owner === owner && obj.state == 2
                }
            }
            // Stores the cart through the delegated property described by CartStore.properties[1].
            16 -> {
                return run {
                    obj as STRCart

                    val cartStore = target as CartStore
                    cartStore.cartProperty.setValue(CartStore.properties[1], obj)
                    Unit
                }
            }
            // Builds description text for a story group view; a view that is not a PeltedorView,
            // or has no group, yields an empty string.
            17 -> {
                return run {
                    obj as View
                    val peltedorView = obj as? PeltedorView
                    val group = peltedorView?.peltedorGroupItem
                    if (group == null) {
                        ""
                    } else {
                        val adapter = target as StoryGroupAdapter
                        // Position is 1-based: a group at index 2 of 5 items reads as 3 of 5,
                        // while a group missing from items gives -1 and so reads as 0.
                        val index = adapter.items().indexOfFirst {
                            it?.id == group.id
                        }
                        val seenText = StringResources.get(
                            adapter.config.localization,
                            if (group.seen) R.string.st_desc_seen else R.string.st_desc_unseen
                        )
                        adapter.config.localization.format(
                            if (group.pinned) R.string.st_desc_story_group_pinned else R.string.st_desc_story_group_unpinned,
                            index + 1, adapter.items().size,
                            group.title, seenText
                        )
                    }
                }
            }
            // Hands the group to StoryGroupListView.selectGroup and returns its result.
            18 -> {
                return run {
                    val group = obj as StoryGroupItem

                    val listView = target as StoryGroupListView
                    StoryGroupListView.selectGroup(listView, group)
                }
            }
            // Sets the builder as the text view's text; the assignment makes the result Unit.
            19 -> {
                return run {
                    val builder = obj as SpannableStringBuilder

                    (target as AppCompatTextView).run {
                        text = builder
                    }
                }
            }
            // Variants match by name only, so two variants with equal names count as the same.
            20 -> {
                return run {
                    val it = obj as STRProductVariant

                    val variant = target as STRProductVariant
                    it.name == variant.name
                }
            }
            // The variant is selected before onProductSelected is called with selectedProduct, so
            // the callback sees whatever state selectVariant leaves.
            21 -> {
                return run {
                    val it = obj as STRProductVariant

                    val detailView = target as ProductDetailView
                    ProductDetailView.selectVariant(detailView, it)
                    detailView.onProductSelected.invoke(detailView.selectedProduct)
                    Unit
                }
            }
            // The callback, skipped when null, gets the item's value before the dialog is
            // dismissed; dismissal happens either way.
            22 -> {
                return run {
                    obj as SheetItem

                    val dialog = target as FragmentDialog
                    val onItemSelected = dialog.onItemSelected
                    if (onItemSelected != null) onItemSelected.invoke(obj.value)
                    dialog.dismiss()
                    Unit
                }
            }
            // Appends the captured view to the given list.
            23 -> {
                return run {
                    obj as MutableList<Any?>

                    obj.add(target as LayerView)
                    Unit
                }
            }
            // Adds elements to the container in list order; an element that is not a LayerView
            // throws at its cast after the earlier ones were already added.
            24 -> {
                return run {
                    obj as List<*>

                    val container = target as LayerContainer
                    obj.forEach {
                        container.addLayer(it as LayerView)
                    }
                    Unit
                }
            }
            // Views with no current bitmap are skipped; the others are drawn with a null paint at
            // their left and top margins, or 0 when the layout params carry no margins, e.g.
            // leftMargin 12 and no top margin draws at (12, 0).
            25 -> {
                return run {
                    obj as List<*>

                    val canvas = target as Canvas
                    obj.mapNotNull {
                        it as LayerView
                        val bitmap = it.currentBitmap ?: return@mapNotNull null
                        Pair<Bitmap, Pair<Float, Float>>(bitmap, Pair(
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin?.toFloat() ?: 0f,
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat() ?: 0f,
                        ))
                    }.forEach { (bitmap, position) ->
                        canvas.drawBitmap(bitmap, position.first, position.second, null)
                    }
                }
            }
            // Visibility 0 is View.VISIBLE, so showContent runs only when visible is true and the
            // content view is already visible.
            26 -> {
                return run {
                    val visible = obj as Boolean

                    if (visible) {
                        val layerView = target as CatalogLayerView
                        if (CatalogLayerView.contentView(layerView).visibility == 0) {
                            CatalogLayerView.showContent(layerView)
                        }
                    }
                    Unit
                }
            }
            // The click reaction is reported first; then the first product's url, or null for a
            // null or empty list, goes with the list to ColorUtils.onProductClick.
            27 -> {
                return run {
                    val products = obj as List<STRProductItem>?

                    val catalogView = target as ProductCatalogView

                    val reaction = catalogView.onUserReaction
                    val event = ReactionEvent.ProductCatalogClicked
                    val peltedorLayerItem = catalogView.peltedorLayerItem
                    reaction.report(event, peltedorLayerItem, null, null, null)

                    val layerItem = catalogView.peltedorLayerItem

                    val url = if (products != null) {
                        products.firstOrNull()
                    } else {
                        null
                    }?.url
                    ColorUtils.onProductClick(catalogView, layerItem, url, products)
                    Unit
                }
            }
            // Any failure, including null, calls onFailed; the throwable itself is not inspected.
            28 -> {
                return run {
                    obj as Throwable?
                    val tracker = target as LoadTracker
                    tracker.onFailed()
                    Unit
                }
            }
            else -> {
                // Default case: returns the element at the index if it is a JSONObject and null
                // otherwise; JSONArray.get throws JSONException when the index has no value.
                return run {
                    val index = (obj as Number).toInt()
                    val array = target as JSONArray
                    val jSONObject = array.get(index) as? JSONObject
                    jSONObject
                }
            }
        }
    }
}
