/*
 * Holds the arguments for one of three composables in generic fields and replays them in Render,
 * so the call can be kept as a plain object and run later. Each secondary constructor fixes kind
 * and maps its own parameters onto the shared fields. Render casts those fields back using the
 * same mapping, so it depends on the private primary constructor never pairing a kind with the
 * wrong field types. Only kind 0 uses each field for the value its name suggests.
 */
package app.businesscard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import buttons.ActionButton
import cards.InfoCard
import components.LabeledText
import app.scan.b2_2

// kind picks which composable is restarted: 0 = InfoCard, 1 = LabeledText, else = ActionButton.Content
class ParameterizedComposable private constructor(
    val kind: Int,
    val title: Any?,
    val value: String,
    val tag: Any?,
    val type: Any?,
    val icon: Any?,
    val imageUrl: Any?,
    val enabled: Boolean,
    val includeOnlyCheckedChips: Int,
    val includeOnlyThisDocumentAnnotation: Int,
) {

    /**
     * Kind 0: the fields map in order onto the parameters of InfoCard.
     */
    constructor(
        title: Any?,
        value: String,
        tag: String,
        type: Any?,
        icon: String,
        imageUrl: String,
        enabled: Boolean,
        includeOnlyCheckedChips: Int,
        includeOnlyThisDocumentAnnotation: Int,
    ) : this(0, title, value, tag, type, icon, imageUrl, enabled, includeOnlyCheckedChips, includeOnlyThisDocumentAnnotation)

    /**
     * Kind 2: title holds the ActionButton receiver, tag the Int?, icon the b2_2 value and
     * imageUrl the () -> Unit lambda. Render passes value, type, tag, icon, enabled and imageUrl
     * to Content in that order.
     */
    constructor(
        title: ActionButton,
        value: String,
        type: TextStyle,
        tag: Int?,
        icon: b2_2,
        enabled: Boolean,
        imageUrl: () -> Unit,
        includeOnlyCheckedChips: Int,
        includeOnlyThisDocumentAnnotation: Int,
    ) : this(2, title, value, tag, type, icon, imageUrl, enabled, includeOnlyCheckedChips, includeOnlyThisDocumentAnnotation)

    constructor(
        title: Modifier,
        value: String,
        type: TextStyle,
        icon: Int?,
        tag: String,
        enabled: Boolean,
        imageUrl: @Composable () -> Unit,
        includeOnlyCheckedChips: Int,
        includeOnlyThisDocumentAnnotation: Int,
    ) : this(1, title, value, tag, type, icon, imageUrl, enabled, includeOnlyCheckedChips, includeOnlyThisDocumentAnnotation)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Render() {
        when (kind) {
            0 -> InfoCard(title, value, tag as String, type, icon as String, imageUrl as String, enabled)
            1 -> LabeledText(
                title as Modifier,
                value,
                type as TextStyle,
                icon as Int?,
                tag as String,
                enabled,
                imageUrl as @Composable () -> Unit,
            )
            else -> (title as ActionButton).Content(
                value,
                type as TextStyle,
                tag as Int?,
                icon as b2_2,
                enabled,
                imageUrl as () -> Unit,
            )
        }
    }
}
