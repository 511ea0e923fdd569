package app.store;

import app.core.EventPrefs;

import androidx.datastore.core.CorruptionException;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.r_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Logger;

import z3.l_2;
import z3.q_2;

/**
 * Serializer for EventPrefs. a() supplies defaultInstance as the value to use when nothing is
 * stored, b() parses a stream and c() writes one.
 */
public final class ProtoSerializer implements l_2 {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();
    public static final EventPrefs defaultInstance = EventPrefs.getDefaultInstance();

    @Override
    public final Object a() {
        return defaultInstance;
    }

    @Override
    public final Object b(FileInputStream fileInputStream) throws CorruptionException {
        try {
            return EventPrefs.parseFrom(fileInputStream);
        } catch (InvalidProtocolBufferException e) {
            // A malformed file is rethrown as CorruptionException rather than the protobuf
            // exception, so the store's corruption handling runs.
            throw new CorruptionException("Cannot read proto.", e);
        }
    }

    @Override
    public final void c(Object obj, q_2 output) throws IOException {
        com.google.protobuf.q_2 encoder;
        EventPrefs prefs = (EventPrefs) obj;
        Logger logger = r_2.d;
        int h = prefs.h(null);
        // Buffer size is capped at 4096 bytes
        encoder = new com.google.protobuf.q_2(output, h > 4096 ? 4096 : h);
        prefs.i(encoder);
        if (encoder.h > 0) {
            encoder.a0();
        }
    }
}
