/*
 * Holds one Function1 class whose behaviour is picked by the kind given to its constructor, with
 * one shared instance per kind from 0 to 12 in the companion. Kinds 0, 2, 4, 8 and 10 return null
 * at once. Kind 1 fills a lazy grid with POI categories, kinds 3 and 9 return an id, and kind 7
 * writes a POI to the view model. The remaining kinds cast their argument and return Unit.
 */
package app.bravivan

import app.events.screens.ListItemMapper
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.Session
import com.brabevel.core.poi.models.Poi

class BraviVanListLambda(private val kind: Int) : Function1<Any?, Any?> {

    companion object {
        val LAMBDA_0 = BraviVanListLambda(0)
        val LAMBDA_1 = BraviVanListLambda(1)
        val LAMBDA_2 = BraviVanListLambda(2)
        val LAMBDA_3 = BraviVanListLambda(3)
        val LAMBDA_4 = BraviVanListLambda(4)
        val LAMBDA_5 = BraviVanListLambda(5)
        val LAMBDA_6 = BraviVanListLambda(6)
        val LAMBDA_7 = BraviVanListLambda(7)
        val LAMBDA_8 = BraviVanListLambda(8)
        val LAMBDA_9 = BraviVanListLambda(9)
        val LAMBDA_10 = BraviVanListLambda(10)
        val LAMBDA_11 = BraviVanListLambda(11)
        val LAMBDA_12 = BraviVanListLambda(12)
    }

    override fun invoke(p1: Any?): Any? {
        // These kinds return before any cast, so their argument may be of any type or null.
        when (kind) {
            2 -> {
                return null
            }
            8 -> {
                return null
            }
            4 -> {
                return null
            }
            10 -> {
                return null
            }
            0 -> {
                return null
            }
        }
        // Each branch casts p1 to the type it expects, which throws ClassCastException on any
        // other type, and its value is the result.
        val label = when (kind) {
            1 -> run {
                val lazyGridScope = p1 as LazyGridScope
                val viewModel = getViewModel()
                // The "my_sessions" entry always comes first, so the grid has at least one item
                // even when no categories load.
                val list = mutableListOf(PoiCategory("my_sessions"))
                list.addAll(viewModel.loadPoiCategories() as List<PoiCategory>)
                val size = list.size
                // With four loaded categories, size is 5 and both lambdas see the same five-entry
                // list.
                val keyLambda = ListItemMapper(7, list, BraviVanListLambda.LAMBDA_0)
                val contentLambda = ListItemLambda(list, 0)
                val wrappedLambda = composableLambdaInstance(699646206, true, contentLambda)
                // One grid item is created per list index, and each index reaches the wrapped
                // content lambda with the current composer.
                lazyGridScope.items(size, null, null, keyLambda) { index -> wrappedLambda.invoke(this, index, currentComposer, 0) }
                Unit
            }
            3 -> run {
                val agendaItem = p1 as AgendaItem
                agendaItem.id
            }
            5 -> run {
                p1 as Session
                Unit
            }
            6 -> run {
                p1 as AgendaItem
                Unit
            }
            7 -> {
                val poi = p1 as Poi
                // Selecting a room stores the POI in roomPois and returns Unit.
                getViewModel().roomPois.value = poi
                Unit
            }
            9 -> run {
                val session = p1 as Session
                session.id
            }
            11 -> run {
                p1 as String?
                Unit
            }
            else -> run {
                // Kind 12, and any kind outside 0 to 12, ends up here.
                p1 as String?
                Unit
            }
        }
        return label
    }
}
