/*
 * Copies an HTTP response body into a file at a given path as a coroutine body, reporting each
 * written chunk to an optional callback. invoke builds a fresh instance through create and runs
 * invokeSuspend at once with Unit, so each launch gets its own instance holding the same path,
 * callback and response. invokeSuspend has no suspension point. It streams the body in 1024-byte
 * chunks until the end of the stream, flushes, closes both streams and returns Unit. If an
 * Exception occurs, it returns that Exception as its result instead.
 */
package app.download;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import okhttp3.ResponseBody;
import retrofit2.Response;

import kotlin.ResultKt;

import java.io.FileOutputStream;

import kotlin.coroutines.Continuation;

public final class DownloadToFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String destinationPath;
    /**
     * Receives the byte count of each chunk, not a running total; if every read fills the buffer,
     * a 2500-byte body gives 1024, 1024, then 452. When null, progress reporting is skipped.
     */
    public final Function1 progressCallback;
    public final Response<ResponseBody> response;
    public DownloadToFileCoroutine(String destinationPath, Continuation continuation, Function1 progressCallback, Response<ResponseBody> response) {
        super(2, continuation);
        this.response = response;
        this.destinationPath = destinationPath;
        this.progressCallback = progressCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured path, callback and response into a new instance bound to the given
        // continuation; the scope argument is not used.
        return new DownloadToFileCoroutine(this.destinationPath, continuation, this.progressCallback, this.response);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException; the
        // new instance's body then runs immediately.
        return ((DownloadToFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            FileOutputStream outputStream = null;
            InputStream inputStream = null;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if resumed with a failure, before any stream is opened.
            ResultKt.throwOnFailure(result);
            Object outcome;
            try {
                try {
                    // A null body makes this throw NullPointerException, which the catch below
                    // turns into the returned outcome.
                    inputStream = response.body().byteStream();
                    // Opening the file replaces any existing content at that path; if it fails,
                    // inputStream is already open and is still closed after the catch.
                    outputStream = new FileOutputStream(destinationPath);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        // A negative count marks the end of the stream.
                        if (bytesRead < 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                        if (progressCallback != null) {
                            // Called only after the chunk has been handed to the file stream.
                            progressCallback.invoke(new Integer(bytesRead));
                        }
                    }
                    outputStream.flush();
                    outcome = Unit.INSTANCE;
                } catch (Exception e) {
                    // Failures are handed back as the result instead of being thrown.
                    // Only Exception is captured. An Error goes to the outer handler and is
                    // rethrown.
                    outcome = e;
                }
            } catch (Throwable th) {
                // Reached only for a Throwable that is not an Exception, such as an Error; both
                // streams are closed before it is rethrown.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                throw th;
            }
            // Normal and caught-exception paths close here, output before input; an IOException
            // from close goes to the outer handler.
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return outcome;
        } catch (Throwable error) {
            // Rethrows any Throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original exception escapes as
        // is.
        throw (T) thrown;
    }
}
