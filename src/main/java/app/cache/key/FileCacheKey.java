/*
 * Builds a cache key from a File: the path, or with includeLastModified the path plus ':' and the
 * modification time, so a changed file gets a new key.
 */
package app.cache.key;

import java.io.File;

import app.cache.request.RequestContext;

public final class FileCacheKey implements CacheKeyFactory {
    public final boolean includeLastModified;

    public FileCacheKey(boolean includeLastModified) {
        this.includeLastModified = includeLastModified;
    }

    @Override
    public String buildKey(Object data, RequestContext requestContext) {
        File file = (File) data;
        if (includeLastModified) {
            // For example, path /a/b.png with lastModified 1000 gives "/a/b.png:1000"; a file that
            // does not exist reports 0.
            return (file.getPath() + ':' + file.lastModified());
        } else {
            return file.getPath();
        }
    }
}
