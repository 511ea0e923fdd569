/*
 * Request body that streams a file's contents to a sink and reports the file's size as its length.
 * Each writeTo call opens a new input stream on the file and copies all of it through writeAll.
 * The source is then closed whether the copy succeeds or fails.
 */
package app.http;

import app.io.BufferedSink;
import app.io.IoSupport;
import app.io.Source;
import app.kotlin.util.Intrinsics;

import com.google.android.gms.internal.measurement.ResultChecks;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public final class FileRequestBody extends RequestBody {
    public final ContentTypeValue contentType;
    public final File file;

    public FileRequestBody(ContentTypeValue contentType, File file) {
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public final long contentLength() {
        // Read from disk on each call; File.length returns 0 for a file that does not exist.
        return this.file.length();
    }

    @Override
    public final ContentTypeValue contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            Logger logger = IoSupport.logger;
            File file = this.file;
            Intrinsics.checkNotNullParameter(file, "$this$source");
            // FileInputStream throws FileNotFoundException here for a missing file, before any
            // source exists that would need closing.
            Source source = ResultChecks.source(new FileInputStream(file));
            try {
                sink.writeAll(source);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // On failure the source is closed with th passed along, and th then propagates
                    // out of the finally block.
                    Intrinsics.closeFinally(source, th);
                }
            }
            // Success path: the source is closed with no pending error.
            Intrinsics.closeFinally(source, null);
        } catch (Throwable error) {
            // Lets checked I/O errors escape unchanged, so writeTo does not have to declare them.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
