/*
 * Opens an article's URL in a browser the user picks, doing nothing when the article has no
 * attributes or no url.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galnotro.forumevents.R
import com.galnotro.models_library.Article
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class OpenArticleInBrowserAction(
    private val article: Article,
    private val context: Context,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val attributes: Article.Attributes? = article.attributes
        if (attributes != null) {
            val link: String? = attributes.url
            if (link != null) {
                // An ACTION_VIEW intent on the parsed link is wrapped in a chooser titled by
                // R.string.browser_chooser_message, so the user picks the app each time.
                val chooser: Intent = Intent(Intent.ACTION_VIEW)
                chooser.setData(Uri.parse(link))
                context.startActivity(
                    Intent.createChooser(
                        chooser,
                        context.getString(R.string.browser_chooser_message),
                    )
                )
            }
        }
    }
}
