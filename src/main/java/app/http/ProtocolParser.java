/*
 * Maps a protocol identifier to the matching Protocol constant by comparing it with each
 * constant's protocol field in a fixed order. It throws IOException when none matches.
 */
package app.http;

import app.kotlin.util.Intrinsics;

import java.io.IOException;

public final class ProtocolParser {
    public static Protocol parse(String protocol) throws IOException {
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        Protocol result;
        // Each test assigns result before comparing, so on a match result already holds that
        // constant, and the empty branch falls through to the return.
        if (Intrinsics.areEqual(protocol, (result = Protocol.HTTP_1_0).protocol)) {
        } else if (Intrinsics.areEqual(protocol, (result = Protocol.HTTP_1_1).protocol)) {
        } else if (Intrinsics.areEqual(protocol, (result = Protocol.H2_PRIOR_KNOWLEDGE).protocol)) {
        } else if (Intrinsics.areEqual(protocol, (result = Protocol.HTTP_2).protocol)) {
        } else if (Intrinsics.areEqual(protocol, (result = Protocol.SPDY_3).protocol)) {
        } else if (Intrinsics.areEqual(protocol, (result = Protocol.QUIC).protocol)) {
        } else {
            // An unknown identifier ends up in the message, e.g. "Unexpected protocol: foo".
            throw new IOException("Unexpected protocol: ".concat(protocol));
        }
        return result;
    }
}
