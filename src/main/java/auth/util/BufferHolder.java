/*
 * One class whose buffer, count and level fields change meaning with the constructor used. Kind 9
 * is a growable char buffer taken from and returned to CharBufferPool. Kind 3 maps view types to
 * wrappers. Kind 4 and unlisted kinds hold scratch bytes for decoding variable-length integers.
 * Kind 5 encodes bitmaps as JPEG at quality 100. Kind 8 snapshots an event listener. The
 * no-argument form is the "AppAuth" logger, with count as its minimum priority. Each method casts
 * buffer to the type its role expects, so calling a method meant for another kind throws
 * ClassCastException.
 */
package auth.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.c3_2;
import androidx.recyclerview.widget.d3_2;
import androidx.recyclerview.widget.w0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewAction;
import adapters.WrapperTypeLookup;
import bytes.ScratchBytes;
import collections.ActionQueue;
import control.MapController;
import convert.ResourceConverter;
import events.ChannelEventListener;
import events.EventSnapshot;
import extractor.ByteInput;
import media.AcceptOnlineAction;
import pool.CharBufferPool;
import resource.GridItemInfo;
import source.ByteSource;
import text.StringHelpers;
import transcode.BytesResource;
import upload.FileUploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class BufferHolder implements d3_2, ResourceConverter, ViewAction {
    /**
     * Logging singleton, created lazily by getInstance.
     */
    public static BufferHolder instance;
    public Object buffer;
    public int count;
    /**
     * Records the kind; only toString reads it, and only kind 9 changes its output.
     */
    public int level;

    /**
     * perform expects this form, with a BottomSheetBehavior as obj and count as the value it
     * passes to K.
     */
    public BufferHolder(int i, int i2, Object obj) {
        this.level = i2;
        this.buffer = obj;
        this.count = i;
    }

    /**
     * Wraps a caller's array as a kind-9 text buffer with count 0, without taking anything from
     * the pool.
     */
    public BufferHolder(char[] array) {
        this.level = 9;
        this.buffer = array;
    }

    // The kind selects what the buffer holds.
    public BufferHolder(int i) {
        this.level = i;
        if (i == 3) {
            this.buffer = new SparseArray();
            this.count = 0;
            return;
        }
        // Kind 4 ends with ScratchBytes for readVarint; any kind other than 3, 4, 5, 8 and 9
        // reaches the final else and gets the buffer that readVarintFromSource reads.
        if (i != 4) {
            if (i != 5) {
                if (i == 8) {
                    this.buffer = ChannelEventListener.DEFAULT;
                    return;
                }
                if (i == 9) {
                    // Reuse a pooled char array when one is available.
                    char[] array;
                    // The pool is shared, so taking an array and lowering totalChars by its length
                    // happen together under its lock, mirroring the addition in releaseToPool.
                    synchronized (CharBufferPool.INSTANCE) {
                        ActionQueue arrays = CharBufferPool.arrays;
                        boolean empty = arrays.isEmpty();
                        array = null;
                        char[] pooled = (char[]) (empty ? null : arrays.removeLastItem());
                        if (pooled != null) {
                            CharBufferPool.totalChars -= pooled.length;
                            array = pooled;
                        }
                    }
                    this.level = 9;
                    // Only an empty pool yields a fresh 128-char array; a pooled one can be any
                    // size that releaseToPool accepted.
                    this.buffer = array == null ? new char[128] : array;
                    return;
                } else {
                    AcceptOnlineAction byteBuffer = new AcceptOnlineAction(8);
                    this.buffer = byteBuffer;
                    return;
                }
            }
            // convert passes this JPEG format and quality 100 to Bitmap.compress.
            this.count = 100;
            this.level = 5;
            this.buffer = Bitmap.CompressFormat.JPEG;
            return;
        }
        ScratchBytes scratchBytes = new ScratchBytes(8);
        this.buffer = scratchBytes;
    }

    public BufferHolder() {
        this.level = 0;
        this.buffer = DefaultLogger.INSTANCE;
        // Find the lowest priority that is still loggable for the tag.
        int i;
        for (i = 7; i >= 2; i--) {
            if (!Log.isLoggable("AppAuth", i)) {
                break;
            }
        }
        // For example, if priorities 4 to 7 are loggable and 3 is not, the loop breaks at 3 and
        // count becomes 4. If all are loggable, count is 2; if 7 is not, count is 8 and log prints
        // nothing.
        i++;
        this.count = i;
    }

    public BufferHolder(int i, FileUploadRequest[] fileUploadRequestArr) {
        this.level = 1;
        this.count = i;
        this.buffer = fileUploadRequestArr;
    }

    public static BufferHolder newDefault() {
        return new BufferHolder(8);
    }

    /**
     * Logs at priority 3 with no exception.
     */
    public static void debug(String str, Object... args) {
        getInstance().log(3, null, str, args);
    }

    /**
     * The threshold is fixed when the instance is built, so later changes to the tag's log level
     * are not seen.
     */
    public static synchronized BufferHolder getInstance() {
        if (instance == null) {
            instance = new BufferHolder();
        }
        return instance;
    }

    /**
     * Kind 9 only: writes after the first count chars, growing the array first so that getChars
     * can't overrun it.
     */
    public final void append(String str) {
        int length = str.length();
        ensureCapacity(this.count, length);
        str.getChars(0, str.length(), (char[]) this.buffer, this.count);
        this.count += length;
    }

    @Override
    public final w0_2 b(int itemViewType) {
        w0_2 viewHolderWrapper = (w0_2) ((SparseArray) this.buffer).get(itemViewType);
        if (viewHolderWrapper == null) {
            // A view type with no registered wrapper fails immediately rather than returning null.
            throw new IllegalArgumentException(StringHelpers.concat("Cannot find the wrapper for global view type ", itemViewType));
        }
        return viewHolderWrapper;
    }

    /**
     * Kind 8 only; pairs the current count with the listener held as buffer.
     */
    public final EventSnapshot createSnapshot() {
        return new EventSnapshot(this.count, (ChannelEventListener) this.buffer);
    }

    @Override
    public final c3_2 f(w0_2 wrapper) {
        return new WrapperTypeLookup(this, wrapper);
    }

    /**
     * The new size is the larger of the required size and twice the used count. For example, with
     * length 128 and count 120, appending 10 needs 130 and gives 240; with count 0 and 200 to
     * append, it gives 200.
     */
    public final void ensureCapacity(int i, int i2) {
        int required = i2 + i;
        char[] current = (char[]) this.buffer;
        // The test is <=, so an append that would exactly fill the array still grows it.
        if (current.length <= required) {
            int doubled = i * 2;
            char[] grown = Arrays.copyOf(current, required < doubled ? doubled : required);
            this.buffer = grown;
        }
    }

    @Override
    public final boolean perform(View view) {
        ((BottomSheetBehavior) this.buffer).K(this.count);
        return true;
    }

    public final void log(int priority, Exception e, String message, Object... args) {
        // Calls below the threshold return before any formatting work.
        if (this.count > priority) {
            return;
        }
        // Without args the message is printed as given, so a percent sign in it is not treated as
        // a format specifier.
        if (args.length >= 1) {
            message = String.format(message, args);
        }
        if (e != null) {
            StringBuilder sb = StringHelpers.builderOf(message, "\n");
            message = sb.append(Log.getStackTraceString(e)).toString();
        }
        Log.println(priority, "AppAuth", message);
    }

    @Override
    public final GridItemInfo convert(GridItemInfo resource, MapController options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.buffer, this.count, stream);
        resource.recycle();
        return new BytesResource(stream.toByteArray());
    }

    // The leading zero bits of the first byte give the number of bytes that follow.
    public final long readVarint(ByteInput input) throws IOException {
        // For example, for bytes 0x42 0x86, the first has one leading zero, so one more byte
        // follows. The value starts as 0x02 after the marker bit is cleared, then becomes 0x286
        // (646), and count rises by 2.
        byte[] data = ((ScratchBytes) this.buffer).data;
        int i = 0;
        input.readFully(data, 0, 1, false);
        int firstByte = ((ScratchBytes) this.buffer).data[0] & 0xff;
        // A zero byte has no marker bit; Long.MIN_VALUE is returned and count is not advanced. A
        // nonzero byte has at most seven leading zeros, so at most eight bytes are read in all.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // The first byte's remaining bits form the most significant part; later bytes are shifted
        // in big-endian order.
        long value = firstByte & ~mask;
        input.readFully(((ScratchBytes) this.buffer).data, 1, extraBytes, false);
        while (i < extraBytes) {
            byte[] bytes = ((ScratchBytes) this.buffer).data;
            i++;
            value = (bytes[i] & 0xff) + (value << 8);
        }
        // count keeps a running total of bytes consumed across calls.
        this.count = extraBytes + 1 + this.count;
        return value;
    }

    // The leading zero bits of the first byte give the number of bytes that follow.
    public final long readVarintFromSource(ByteSource source) throws IOException {
        // Decodes the same way as readVarint, but reads from a ByteSource into this kind's byte
        // buffer.
        byte[] data = ((AcceptOnlineAction) this.buffer).data;
        int i = 0;
        source.read(0, 1, data);
        int firstByte = ((AcceptOnlineAction) this.buffer).data[0] & 0xff;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        long value = firstByte & ~mask;
        source.read(1, extraBytes, ((AcceptOnlineAction) this.buffer).data);
        while (i < extraBytes) {
            byte[] bytes = ((AcceptOnlineAction) this.buffer).data;
            i++;
            value = (bytes[i] & 0xff) + (value << 8);
        }
        this.count = extraBytes + 1 + this.count;
        return value;
    }

    /**
     * Kind 9 only: offers the array back to the pool.
     */
    public final void releaseToPool() {
        CharBufferPool pool = CharBufferPool.INSTANCE;
        char[] array = (char[]) this.buffer;
        synchronized (pool) {
            int total = CharBufferPool.totalChars;
            // Arrays that would bring the pooled total to maxTotalChars or beyond are not pooled.
            // Either way this holder still refers to the array, so it must not write to it after
            // release, because another holder may take it.
            if (array.length + total < CharBufferPool.maxTotalChars) {
                CharBufferPool.totalChars = total + array.length;
                CharBufferPool.arrays.addLastItem(array);
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.level) {
            case 9:
                return new String((char[]) this.buffer, 0, this.count);
            default:
                return super.toString();
        }
    }
}
