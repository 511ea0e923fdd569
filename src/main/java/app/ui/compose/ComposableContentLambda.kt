/*
 * Captures the arguments of one of six composable calls so that the same call can be run again
 * later with a Composer. Each constructor fixes a variant and stores its values in the shared
 * first, second, third and flag slots. The two-argument invoke unboxes the composer and the
 * integer, and the typed invoke then dispatches on variant, casting the slots back to the types
 * that the matching constructor stored. The changed value gets its low bit set before
 * ComposeFlags.updateChangedFlags, and defaults passes through unchanged.
 */
package app.ui.compose

import app.cards.TextPair
import app.charts.MapContent
import app.compose2.SelectableLabel
import app.filters.FilterButton
import app.state.ComposeFlags
import app.state.Composer
import app.ui.core.Alignment
import app.ui.core.Modifier
import com.galnotro.models_library.FilterModel
import kotlin.jvm.internal.Lambda

class ComposableContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 through 5; it decides which call is made and how the
     * slots are read.
     */
    val variant: Int
    /**
     * Holds a Modifier for variants 0, 2, 4 and 5, an ArrayList for variant 1 and a function for
     * variant 3.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flag: Boolean
    /**
     * Passed on with bit 1 set on every call.
     */
    val changed: Int
    val defaults: Int

    /**
     * Each cast matches what the constructor for that variant stored, so all slots keep their
     * types because they are read-only.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changedParam: Int) {
        when (variant) {
            0 -> androidx.compose.foundation.layout.a_2.a(
                first as Modifier, second as Alignment, flag, third as (Any?, Any?, Any?) -> Any?,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
            // Variant 1 passes flag first, ahead of the list, the FilterModel and the callback.
            1 -> FilterButton.showFilterButton(
                flag, first as ArrayList<Any?>, second as FilterModel, third as () -> Any?,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
            // Variant 2 reorders the slots into label, selected, then modifier and onClick.
            2 -> SelectableLabel.render(
                second as String, flag, first as Modifier, third as () -> Any?,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
            3 -> com.bumptech.glide.c_2.x(
                first as (Any?, Any?) -> Any?, second as (Any?, Any?) -> Any?, third as (Any?, Any?) -> Any?, flag,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
            // Variant 4 passes title and description ahead of the modifier and the loading flag.
            4 -> TextPair.render(
                second as String, third as String, first as Modifier, flag,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
            else -> MapContent.render(
                second as Map<Any?, Any?>, first as Modifier, flag, third as Int?,
                composer, ComposeFlags.updateChangedFlags(changed or 1), defaults
            )
        }
    }

    /**
     * Variant 4 constructor; the modifier goes into the first slot even though it is the third
     * parameter.
     */
    constructor(title: String, description: String, modifier: Modifier, isLoading: Boolean, changed: Int, defaults: Int) : super(2) {
        this.variant = 4
        this.second = title
        this.third = description
        this.first = modifier
        this.flag = isLoading
        this.changed = changed
        this.defaults = defaults
    }

    constructor(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Any?, changed: Int, defaults: Int) : super(2) {
        this.variant = 2
        this.second = label
        this.flag = selected
        this.first = modifier
        this.third = onClick
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Variant 5 constructor; value may be null, and it is read back through a nullable Int cast.
     */
    constructor(map: Map<*, *>, modifier: Modifier, flag: Boolean, value: Int?, changed: Int, defaults: Int) : super(2) {
        this.variant = 5
        this.second = map
        this.first = modifier
        this.flag = flag
        this.third = value
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * The composer must be a Composer and changedParam a Number, or the casts throw
     * ClassCastException; the result is always Unit.
     */
    override fun invoke(composer: Any?, changedParam: Any?): Any? {
        invoke(composer as Composer, (changedParam as Number).toInt())
        return Unit
    }

    /**
     * Variant 0 constructor for the call made with a Modifier, Alignment, propagateMinConstraints
     * flag and three-argument content.
     */
    constructor(modifier: Modifier, alignment: Alignment, propagateMinConstraints: Boolean, content: (Any?, Any?, Any?) -> Any?, changed: Int, defaults: Int) : super(2) {
        this.variant = 0
        this.first = modifier
        this.second = alignment
        this.flag = propagateMinConstraints
        this.third = content
        this.changed = changed
        this.defaults = defaults
    }

    /**
     * Variant 3 constructor; the three functions keep the order they are passed in.
     */
    constructor(first: (Any?, Any?) -> Any?, second: (Any?, Any?) -> Any?, third: (Any?, Any?) -> Any?, flag: Boolean, changed: Int, defaults: Int) : super(2) {
        this.variant = 3
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.changed = changed
        this.defaults = defaults
    }

    constructor(flag: Boolean, list: ArrayList<*>, model: FilterModel, onClick: () -> Any?, changed: Int, defaults: Int) : super(2) {
        this.variant = 1
        this.flag = flag
        this.first = list
        this.second = model
        this.third = onClick
        this.changed = changed
        this.defaults = defaults
    }
}
