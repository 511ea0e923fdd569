/*
 * Immutable holder for a file with its size, MIME type and name, compared and hashed field by
 * field.
 */
package app.chat2;


import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileResult {
    public final File file;
    public final int size;
    public final String mime;
    public final String name;

    public FileResult(File file, int size, String mime, String name) {
        this.file = file;
        this.size = size;
        this.mime = mime;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileResult)) return false;
        FileResult that = (FileResult) other;
        // Intrinsics.areEqual treats two nulls as equal, so two results with null mime can still
        // match.
        if (!Intrinsics.areEqual(this.file, that.file)) return false;
        if (this.size != that.size) return false;
        if (!Intrinsics.areEqual(this.mime, that.mime)) return false;
        return Intrinsics.areEqual(this.name, that.name);
    }

    @Override
    public final int hashCode() {
        // Hashing folds file, size, mime and name with multiplier 31, and a null mime adds 0; file
        // and name must be non-null or this throws. With file hash 1, size 2, null mime and name
        // hash 3, the result is ((1*31+2)*31+0)*31+3 = 31716.
        int result = this.file.hashCode();
        result = (result * 31 + this.size) * 31;
        String mime = this.mime;
        if (mime == null) {
            int h = 0;
            result = (result + h) * 31;
            return result + this.name.hashCode();
        }
        result = result + mime.hashCode();
        result *= 31;
        return result + this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "FileResult(file=" + file + ", size=" + size + ", mime=" + mime + ", name=" + name + ")";
    }
}
