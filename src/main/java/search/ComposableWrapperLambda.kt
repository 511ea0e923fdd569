/*
 * Stores every argument of a SearchBar call and replays it with the Composer given to invoke,
 * without reading the Int argument.
 */
package search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ui.components.PlacementItemHolder

class ComposableWrapperLambda(
    private val owner: PlacementItemHolder,
    private val title: String,
    private val style: Modifier,
    private val onClick: Function1<Modifier, Unit>,
    private val icon: Function2<Modifier, TextStyle, Unit>,
    private val badge: Int?,
    private val trailing: Function0<Unit>,
    private val leading: Function2<TextStyle, Long, Unit>,
    private val content: Function3<Modifier, Dp, TextStyle, Unit>,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        composerState: Int
    ) {
        // Arguments pair by declaration order, not by name: owner goes to hint, the Modifier field
        // style to onClick, the onClick lambda to content and badge to text, and the changed flags
        // land in iconId and defaults in size. Match types, not names, when editing either side.
        SearchBar(
            hint = owner,
            title = title,
            onClick = style,
            content = onClick,
            style = icon,
            text = badge,
            backgroundColor = trailing,
            tint = leading,
            surfaceColor = content,
            composer = composer,
            iconId = updateChangedFlags(changed or 1),
            size = defaults
        )
    }

}
