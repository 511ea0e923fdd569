/*
 * Fills a lazy list with one row per captured item, each row drawn by an EventContentRenderer that
 * also holds the Android context.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.filter.EventContentRenderer
import app.compose3.ListContentLambda
import app.ui3.ComposableLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ArticleListLazyColumnBuilder(
    private val items: List<Any>,
    private val context: Context,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // With a null key Compose keys each row by its index, and the row count is read from
        // items.size at the time of this call.
        scope.items(
            this.items.size,
            null,
            ListContentLambda(this.items, 21),
            ComposableLambda(
                -1091073711,
                EventContentRenderer(this.items, this.items, this.context, 3),
                true,
            ),
        )
    }
}
