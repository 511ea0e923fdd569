/*
 * Holds one queued multi-file send: the request data, the fallback flag, the command built for it
 * and the completion callback, with value equality over all four.
 */
package app.cache.message;

import app.command.FileMessageCommand;
import app.kotlin.util.Intrinsics;
import functions.Function2;

public final class RequestItem {
    public final MultiFileSendData request;
    public final Function2 key;
    public final boolean useFallbackApi;
    /**
     * The only mutable field. Reassigning it changes equals and hashCode, so an item stored in a
     * hash-based collection must keep it unchanged.
     */
    public FileMessageCommand command;

    public RequestItem(MultiFileSendData request, boolean useFallbackApi, FileMessageCommand command, FileSentCallback key) {
        this.request = request;
        this.useFallbackApi = useFallbackApi;
        this.command = command;
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestItem)) {
            return false;
        }
        RequestItem item = (RequestItem) other;
        if (!Intrinsics.areEqual(request, item.request)) {
            return false;
        }
        if (useFallbackApi != item.useFallbackApi) {
            return false;
        }
        if (!Intrinsics.areEqual(command, item.command)) {
            return false;
        }
        if (!Intrinsics.areEqual(key, item.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31. A null command counts as 0, while request and key
        // are dereferenced directly.
        int result = request.hashCode();
        int result2 = useFallbackApi ? 1 : 0;
        int idx = (result * 31) + result2;
        int result3 = command == null ? 0 : command.hashCode();
        return ((idx * 31) + result3) * 31 + key.hashCode();
    }

    @Override
    public final String toString() {
        // Shows only the request id from the file send request, leaving out the rest of the
        // request and the callback.
        return "Item(requestId=" + request.fileSendRequest.getRequestId() +
                ", useFallbackApi=" + useFallbackApi +
                ", command=" + command + ")";
    }
}
