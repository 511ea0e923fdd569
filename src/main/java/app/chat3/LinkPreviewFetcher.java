package app.chat3;

import app.coroutines.CoroutineSingletons;
import app.dom.Document;
import app.dom.Element;
import app.fetch.Connector;
import app.flow2.CoroutineScope;
import app.functions.Function2;
import app.kotlin.core.Unit;
import app.kotlin.util.Intrinsics;
import app.lambda.ArityLambda;
import app.logging.Logger;
import app.logging.Logger2;
import app.parse.Parser;
import links.LinkMetadata;
import app.sanitize.MessageCache;
import app.text.StringUtils;
import app.textutil.Text;
import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

/**
 * A suspend block that fetches a page and builds LinkMetadata from its Open Graph tags. Any
 * exception makes it return null.
 */
public final class LinkPreviewFetcher extends ArityLambda
		implements Function2 {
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
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

		String displayTitle;

		l3_2.i0(obj);
		try {
			String linkText = this.url;
			if (StringUtils.startsWith(linkText, "http://", false)) {
				int indexOf = StringUtils.indexOf(linkText, "http://", 0, false, 2);
				if (indexOf >= 0) {
					linkText = StringUtils.replaceRange(linkText, indexOf, 7 + indexOf, "https://").toString();
				}
			} else if (!StringUtils.startsWith(linkText, "https://", false)) {
				linkText = "https://".concat(linkText);
			}

			String finalLinkText = linkText;
			// Any exception thrown by the fetch or the parsing below lands in the catch and yields
			// null.
			Document doc = Connector.connect(finalLinkText).get();

			// og:title
			String ogTitle = doc.select("meta[property=og:title]").attrValue();

			// Without og:title, the title becomes the cleaned body text, trimmed. If cleaning
			// returns null, the title is an empty string.
			if (ogTitle.length() == 0) {
				// fall back to the cleaned body text
				Element bodyContents = doc.body();
				Parser parser = Document.parser;
				Element cleanedDoc = new MessageCache(parser).clean(bodyContents, bodyContents);
				if (cleanedDoc != null) {
					String text = Text.extract(cleanedDoc.outerHtml());
					String displayBody = text.trim();
					displayTitle = displayBody;
				} else displayTitle = "";
			} else displayTitle = ogTitle;

			// og:description
			String ogDescription = doc.select("meta[property=og:description]").attrValue();
			// og:image
			String ogImage = doc.select("meta[property=og:image]").attrValue();

			Intrinsics.checkNotNull(displayTitle);

			// not-empty ? description : null
			String description = ogDescription.length() == 0 ? null : ogDescription;
			// not-empty ? image : null
			String imageUrl = ogImage.length() == 0 ? null : ogImage;

			// The normalized URL is returned, not the one passed in.
			return new LinkMetadata(displayTitle, description, imageUrl, finalLinkText);
		} catch (Exception exception) {
			Logger logger = Logger2.instance;
			logger.error("Fetch link metadata failed: ", exception);
			return null;
		}
	}
}
