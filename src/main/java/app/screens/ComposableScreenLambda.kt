/*
 * Holds the arguments of a screen call so Compose can restart it, choosing HomeScreen when variant
 * is 0 and MyProfileScreen.ProfileScreen for any other value.
 */
package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.participants.MyProfileScreen
import app.scope.MutableScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposition entry: calls the selected screen again with the captured arguments.
internal class ComposableScreenLambda(
    private val navigator: MutableScope,
    private val route: String,
    private val subtitle: String,
    private val flags: Int,
    private val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            // ORing 1 into flags sets the low bit that Compose reads as a forced recomposition;
            // the incoming changed argument is not used.
            0 -> HomeScreen(navigator, route, subtitle, composer, updateChangedFlags(flags or 1))
            else -> MyProfileScreen.ProfileScreen(navigator, route, subtitle, composer, updateChangedFlags(flags or 1))
        }
    }
}
