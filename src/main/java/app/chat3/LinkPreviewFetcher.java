/*
 * Fetches a web page for a link preview and builds a LinkMetadata from its Open Graph title,
 * description and image, after first normalizing the link to https. invoke creates a fresh
 * instance and runs invokeSuspend, which performs a blocking fetch on whatever thread the caller
 * runs it on. Any exception during fetching or parsing is logged and yields null instead of
 * metadata.
 */
package app.chat3;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import timber.log.Timber;
import links.LinkMetadata;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class LinkPreviewFetcher extends SuspendLambda
		implements Function2<Object, Object, Object> {
	public final String url;

	public LinkPreviewFetcher(String url, Continuation continuation) {
		super(2, continuation);
		this.url = url;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new LinkPreviewFetcher(url, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((LinkPreviewFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		String displayTitle;

		ResultKt.throwOnFailure(obj);
		try {
			String linkText = this.url;
			if (StringsKt.startsWith(linkText, "http://", false)) {
				int indexOf = StringsKt.indexOf(linkText, "http://", 0, false);
				if (indexOf >= 0) {
					linkText = StringsKt.replaceRange(linkText, indexOf, 7 + indexOf, "https://").toString();
				}
			} else if (!StringsKt.startsWith(linkText, "https://", false)) {
				linkText = "https://".concat(linkText);
			}

			String finalLinkText = linkText;
			// Performs a blocking HTTP GET and parses the response; network or HTTP failures
			// throw, and the catch below turns them into null.
			Document doc = Jsoup.connect(finalLinkText).get();

			// og:title
			String ogTitle = doc.select("meta[property=og:title]").attr("content");

			// attr yields an empty string when no matching meta tag exists, so emptiness is the
			// test for a missing title.
			if (ogTitle.length() == 0) {
				// fall back to the cleaned body text
				Element cleanedDoc = new Cleaner(Safelist.basic()).clean(doc).body();
				if (cleanedDoc != null) {
					String text = Jsoup.parse(cleanedDoc.outerHtml()).text();
					String displayBody = text.trim();
					displayTitle = displayBody;
				} else displayTitle = "";
			} else displayTitle = ogTitle;

			// og:description
			String ogDescription = doc.select("meta[property=og:description]").attr("content");
			// og:image
			String ogImage = doc.select("meta[property=og:image]").attr("content");

			Intrinsics.checkNotNull(displayTitle);

			// not-empty ? description : null
			String description = ogDescription.length() == 0 ? null : ogDescription;
			// not-empty ? image : null
			String imageUrl = ogImage.length() == 0 ? null : ogImage;

			// Holds the normalized https link, not the URL the fetcher was given.
			return new LinkMetadata(displayTitle, description, imageUrl, finalLinkText);
		} catch (Exception exception) {
			Timber.e(exception, "Fetch link metadata failed: ");
			return null;
		}
	}
}
