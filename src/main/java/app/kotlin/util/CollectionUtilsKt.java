/*
 * Helpers for iterables and files: a size lookup with a fallback, a flatten over nested iterables,
 * and a path join for an image_cache child. The join first measures the root of the child path and
 * returns the child unchanged if it is rooted. Otherwise it places the child under the given cache
 * directory.
 */
package app.kotlin.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.kotlin.util.a_2;

import app.calendar2.m_2;

import pp.k_2;

import vo.q_2;

public abstract class CollectionUtilsKt extends m_2 {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        a_2.u(iterable, "<this>");
        // Only a Collection reports its size; any other Iterable yields defaultSize, even when it
        // holds items.
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static ArrayList flatten(Iterable iterable) {
        a_2.u(iterable, "<this>");
        ArrayList arrayList = new ArrayList();
        for (Iterable inner : (Iterable<Iterable>) iterable) {
            q_2.n0(inner, arrayList);
        }
        return arrayList;
    }

    public static File imageCacheDir(File cacheDir) {
        String str;
        File file = new File("image_cache");
        String imagePath = file.getPath();
        a_2.t(imagePath, "getPath(...)");
        char c = File.separatorChar;
        // Finds the first separator; the branches below work out how long the child path's root
        // prefix is.
        int indexOf = k_2.x0(imagePath, c, 0, false, 4);
        // A child path that already has a root is returned unchanged.
        rooted: {
            int rootLength;
            // A leading double separator marks a share root, so //server/share/x has separators at
            // 0, 8 and 14, giving root length 15; a single leading separator returns the file as
            // it is.
            if (indexOf == 0) {
                if (imagePath.length() <= 1 || imagePath.charAt(1) != c) {
                    return file;
                }
                int indexOf2 = k_2.x0(imagePath, c, 2, false, 4);
                if (indexOf2 < 0) {
                    return file;
                }
                int indexOf3 = k_2.x0(imagePath, c, indexOf2 + 1, false, 4);
                rootLength = indexOf3 >= 0 ? indexOf3 + 1 : imagePath.length();
            } else if (indexOf > 0 && imagePath.charAt(indexOf - 1) == ':') {
                rootLength = indexOf + 1;
            } else {
                // A path with no separator and no colon is relative and goes on to the join; a
                // colon without a separator makes the whole path the root.
                if (indexOf != -1 || !k_2.r0(imagePath, ':')) {
                    break rooted;
                }
                rootLength = imagePath.length();
            }
            if (rootLength > 0) {
                return file;
            }
        }
        String path = cacheDir.toString();
        a_2.t(path, "toString(...)");
        // A separator is put between parent and child unless the parent is empty or k_2.r0 finds
        // the separator in it.
        if (path.length() != 0 && !k_2.r0(path, c)) {
            str = path + c + file;
        } else {
            str = path + file;
        }
        return new File(str);
    }
}
