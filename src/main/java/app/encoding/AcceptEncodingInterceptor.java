/*
 * Interceptor that asks for brotli or gzip bodies and decodes them before the caller sees them. If
 * the request already carries Accept-Encoding, it goes through untouched and the body is not
 * unwrapped. Otherwise the interceptor adds br,gzip. A response that passes e_2.a, has a body and
 * has a br or gzip Content-Encoding has its body stream wrapped in the matching decoder. The
 * encoding and length headers are then dropped and the body is rebuilt with the same content type.
 */
package app.encoding;

import com.google.android.gms.internal.measurement.l3_2;

import app.http.b0_2;
import app.http.c0_2;
import app.http.d0_2;
import app.http.e0_2;
import app.http.o_2;
import app.http.r_2;
import app.http.s_2;
import app.http.x_2;

import km.e_2;
import km.f_2;

import trust.d_2;

import ph.b_2;

import pp.k_2;

import tm.c_2;
import tm.m_2;

public final class AcceptEncodingInterceptor implements r_2 {
    public static final AcceptEncodingInterceptor instance = new AcceptEncodingInterceptor();

    @Override
    public final c0_2 a(f_2 chain) {
        tm.r_2 decodedSource;
        b_2 request = chain.f;
        
        // A caller-chosen encoding wins: nothing is added or decoded, so that caller must handle
        // the compressed bytes.
        if (((o_2) request.e).e("Accept-Encoding") != null) {
            return chain.b(request);
        }
        
        x_2 requestBuilder = request.u();
        requestBuilder.b("Accept-Encoding", "br,gzip");
        c0_2 response = chain.b(requestBuilder.a());
        
        if (!e_2.a(response)) {
            return response;
        }
        
        e0_2 responseBody = response.g;
        if (responseBody == null) {
            return response;
        }
        
        String contentEncoding = c0_2.m(response, "Content-Encoding");
        if (contentEncoding == null) {
            return response;
        }
        
        if (k_2.t0(contentEncoding, "br")) {
            c_2 brotliSource = l3_2.g0(new ar.b_2(((d0_2) responseBody).c.q()));
            decodedSource = new tm.r_2(brotliSource);
        } else {
            // Any other value, such as deflate, returns the response still encoded.
            if (!k_2.t0(contentEncoding, "gzip")) {
                return response;
            }
            
            m_2 gzipSource = new m_2(((d0_2) responseBody).c);
            decodedSource = new tm.r_2(gzipSource);
        }
        
        b0_2 responseBuilder = response.t();
        // Both headers describe the compressed bytes; once the body is decoded, a kept
        // Content-Length would not match the new size.
        responseBuilder.f.f("Content-Encoding");
        responseBuilder.f.f("Content-Length");

        d0_2 replacedResponseBody = (d0_2) responseBody;
        int bodyKind = replacedResponseBody.a;
        Object bodyValue = replacedResponseBody.d;

        s_2 contentTypeValue = null;

        // The old body holds its content type either as an s_2 object (kind 0) or as a string
        // converted with d_2.G; a null string leaves the type null.
        if (bodyKind != 0) {
            String typeString = (String) bodyValue;
            if (typeString != null) {
                contentTypeValue = d_2.G(typeString);
            }
        } else {
            contentTypeValue = (s_2) bodyValue;
        }

        // The length is given as -1 because the decoded size is not known until the stream is
        // read.
        responseBuilder.g = new d0_2(decodedSource, contentTypeValue, -1L);
        return responseBuilder.a();
    }
}
