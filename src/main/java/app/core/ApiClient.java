package app.core;

import com.galnotro.connectivity_library.ConnectivityClient;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

public abstract class ApiClient {

    public static mq.f0_2 getClient() {
        return (mq.f0_2) clientLazy.getValue();
    }

    public static final g2.x_2 factory = new g2.x_2(2);

    /**
     * Must stay above the static block. Static initializers run in source order, and the block
     * reads this through getClient().
     */
    public static final Lazy clientLazy = ol.m_2.R(ConnectivityCheckLambda.THIRD);

    public static final LogisticsApi service;

    static {
        Object create;
        ol.m_2.R(ConnectivityCheckLambda.FOURTH);
        t9.l_2 builder = new t9.l_2();
        ConnectivityClient.INSTANCE.getClass();
        builder.b(ConnectivityClient.getBaseUrl());
        kr.k_2 converterFactory = new kr.k_2();
        Collection interceptor = builder.e;
        ((List) interceptor).add(converterFactory);
        ((List) interceptor).add(jr.a_2.c());
        mq.f0_2 client = getClient();
        // Fails fast with this message rather than building a service with no client.
        Objects.requireNonNull(client, "client == null");
        builder.c = client;
        // The service is built once, when the class initializes, from the base URL read at that
        // moment.
        create = builder.c().e(LogisticsApi.class);
        fp.a_2.t(create, "create(...)");
        service = (LogisticsApi) create;
    }
}
