/*
 * Handles a tap offset on a text whose tail is the query string. If the offset falls within that
 * tail, it reports the stored matched value through onResult, either as is or negated depending on
 * mode.
 */
package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class TextMatchLambda(
    val query: String?,
    val textState: Ref.ObjectRef<*>,
    val onResult: ((Boolean?) -> Unit)?,
    val matched: Boolean?,
    val mode: Int,
) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(offset: Int) {
        // A null query returns early, so onResult is never called.
        val suffix = query ?: return
        // The query occupies the tail of the current text
        val start = (textState.element as AnnotatedString).text.length - suffix.length
        val end = (textState.element as AnnotatedString).text.length
        // The range is inclusive, so an offset equal to the text length also counts. For text
        // "Read terms" (10 characters) and query "terms" (5), offsets 5 through 10 trigger.
        // textState.element must be an AnnotatedString, or the casts above throw.
        if (offset in start..end) {
            if (mode != 0) {
                onResult?.invoke(matched)
            } else {
                // With mode 0 the negation of matched is reported, so matched must be non-null
                // here or !! throws.
                onResult?.invoke(!matched!!)
            }
        }
    }

}
