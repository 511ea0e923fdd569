package app.store;

import app.core.EventPrefs;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.Serializer;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Serializer for EventPrefs. getDefaultValue() supplies defaultInstance as the value to use when
 * nothing is stored, readFrom() parses a stream and writeTo() writes one.
 */
public final class EventPrefsSerializer implements Serializer<EventPrefs> {
    public static final EventPrefsSerializer INSTANCE = new EventPrefsSerializer();
    public static final EventPrefs defaultInstance = EventPrefs.getDefaultInstance();

    @Override
    public final EventPrefs getDefaultValue() {
        return defaultInstance;
    }

    @Override
    public final Object readFrom(InputStream fileInputStream, Continuation<? super EventPrefs> continuation) {
        try {
            return EventPrefs.parseFrom(fileInputStream);
        } catch (InvalidProtocolBufferException e) {
            // A malformed file is rethrown as CorruptionException rather than the protobuf
            // exception, so the store's corruption handling runs.
            throw EventPrefsSerializer.<RuntimeException>rethrow(new CorruptionException("Cannot read proto.", e));
        }
    }

    @Override
    public final Object writeTo(EventPrefs prefs, OutputStream output, Continuation<? super Unit> continuation) {
        try {
        CodedOutputStream encoder;
        Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
        int serializedSize = prefs.getSerializedSize();
        // Buffer size is capped at 4096 bytes
        encoder = CodedOutputStream.newInstance(output, serializedSize > 4096 ? 4096 : serializedSize);
        prefs.writeTo(encoder);
        if (encoder.getTotalBytesWritten() > 0) {
            encoder.flush();
        }
        } catch (IOException e) {
            throw EventPrefsSerializer.<RuntimeException>rethrow(e);
        }
        return Unit.INSTANCE;
    }

    /**
     * DataStore's Serializer is Kotlin and declares no checked exceptions, so its Java overrides
     * hand CorruptionException and IOException on unchanged this way.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}
