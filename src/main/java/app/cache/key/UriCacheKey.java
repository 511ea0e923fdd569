package app.cache.key;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

import app.cache.request.RequestContext;
import app.cache.util.CacheDirResolver;
import app.kotlin.util.Intrinsics;

/**
 * Cache keys for Uri data; resource URIs also carry the night-mode bits.
 */
public final class UriCacheKey implements CacheKeyFactory {
    @Override
    public String buildKey(Object data, RequestContext requestContext) {
        // A non-Uri argument throws ClassCastException.
        Uri uri = (Uri) data;
        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
            String uri2 = String.valueOf(uri);
            Configuration configuration = requestContext.context.getResources().getConfiguration();
            // Reads the utility class's bitmap configs; the value itself is not used
            Bitmap.Config[] bitmapConfigs = CacheDirResolver.bitmapConfigs;
            // Resource URIs also depend on the night mode bits of the configuration
            return uri2 + '-' + (configuration.uiMode & 48);
        } else {
            // Other schemes ignore the configuration, so the URI text alone is the key.
            return uri.toString();
        }
    }
}
