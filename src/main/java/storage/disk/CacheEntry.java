/*
 * Holds a DiskCache record for one key. For each of the cache's valueCount slots it keeps a
 * length, a committed file and a temporary file, along with a readable flag, the editor in use and
 * a sequence number. The constructor works out every file path up front inside the cache
 * directory, and lengthsToString joins the lengths into one string.
 */
package storage.disk;

import app.cache.CacheEditor;

import java.io.File;

public final class
CacheEntry {
    public final String
    key;
    /**
     * Index k here lines up with cleanFiles[k] and dirtyFiles[k].
     */
    public final long[]
    lengths;
    public final File[]
    cleanFiles, dirtyFiles;
    public final DiskCache
    cache;
    /**
     * Starts false. The constructor also leaves currentEditor null and sequenceNumber at 0.
     */
    public boolean
    readable;
    public CacheEditor
    currentEditor;
    public long
    sequenceNumber;

    public CacheEntry(
            DiskCache diskCache,
            String str) {
        cache = diskCache;
        key = str;
        lengths =
                new long[diskCache.valueCount];
        cleanFiles =
                new File[diskCache.valueCount];
        dirtyFiles =
                new File[diskCache.valueCount];
        // Files are named "<key>.<index>" and "<key>.<index>.tmp".
        StringBuilder sb =
                new StringBuilder(str);
        sb.append('.');
        // tl marks the end of the "<key>." prefix, so setLength trims each index off again. With
        // key abc and two values, this gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int tl = sb.length();
        for (int k = 0; k < diskCache.valueCount; k += 1) {
            sb.append(k);
            String clean = sb.toString();
            cleanFiles[k] =
                    new File(diskCache.directory,
                            clean);
            sb.append(".tmp");
            String dirty = sb.toString();
            dirtyFiles[k] =
                    new File(diskCache.directory, dirty);
            sb.setLength(tl);
        }
    }

    public final String lengthsToString() {
        StringBuilder toString =
                new StringBuilder();
        // Each length is preceded by a space, so lengths 10 and 20 become " 10 20". With zero
        // slots the result has no characters.
        for (long j : lengths) {
            toString.append(' ');
            toString.append(j);
        }
        return toString.toString();
    }
}
