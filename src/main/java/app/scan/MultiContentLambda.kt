/*
 * Holds five untyped captured values and a fixed selector, and when invoked as composable content
 * casts them to the types the chosen branch needs and passes them on. Selector 0 renders
 * MenuContent from transition, origin and scroll state plus a column body. Selector 1 hosts a
 * dialog back-stack entry. Any other value renders a titled filters screen. If the captured values
 * do not match the branch picked by kind, the first cast that does not fit throws
 * ClassCastException during composition.
 */
package app.scan

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.filters.FilterOptions
import app.lambdas.EffectLambda
import app.ui.ScreenContentLambda
import app.navigation.EntryOwnersProvider
import app.routes.RouteLambda
import app.screens.TitledScreen
import java.util.ArrayList

/**
 * Composable content that captures five values and renders one of three
 * layouts, selected by [kind].
 */
class MultiContentLambda(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val kind: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // kind is fixed at construction, so every recomposition takes the same branch.
        when (kind) {
            0 -> MenuContent(
                first as MutableTransitionState<Boolean>,
                second as MutableState<TransformOrigin>,
                third as ScrollState,
                fourth as Modifier,
                fifth as @Composable ColumnScope.() -> Unit,
            )

            // Dialog destination: tracks the entry while shown and provides its owners to the content
            1 -> {
                val entry = first as NavBackStackEntry
                // Keyed on the entry, so the effect is disposed and started again only when a
                // different entry is captured, not on every recomposition.
                DisposableEffect(
                    entry,
                    EffectLambda(third as SnapshotStateList<NavBackStackEntry>, entry, fourth as DialogNavigator, 26),
                )
                // Passes the saveable state holder together with the entry so the route content
                // below composes with that entry's owners.
                EntryOwnersProvider(
                    entry,
                    second as SaveableStateHolder,
                    RouteLambda(11, fifth as DialogNavigator.Destination, entry),
                )
            }

            else -> {
                // The same controller instance goes both to the screen and into its content
                // lambda.
                val controller = first as c7.f0_2
                TitledScreen(
                    controller,
                    "FILTERS LIST",
                    content = ScreenContentLambda(
                        second as ArrayList<*>,
                        third as FilterOptions,
                        fourth as String,
                        controller,
                        fifth as (Any?) -> Unit,
                        5,
                    ),
                )
            }
        }
    }
}
