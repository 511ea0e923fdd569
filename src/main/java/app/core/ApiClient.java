/*
 * Builds, once at class load, a Retrofit LogisticsApi service pointed at the base URL from
 * ConnectivityClient, using the pinned OkHttpClient held in a lazy. Callers read service or
 * getClient(). The first getClient() call creates the client, and later calls return the same
 * instance. Static fields are initialized in textual order, so clientLazy must stay declared above
 * the static block that calls getClient().
 */
package app.core;

import com.galnotro.connectivity_library.ConnectivityClient;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineExceptionHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class ApiClient {

    public static OkHttpClient getClient() {
        return (OkHttpClient) clientLazy.getValue();
    }

    public static final CoroutineExceptionHandler factory = ConnectivityClient.getCoroutineExceptionHandler();

    public static final Lazy clientLazy = LazyKt.lazy(ConnectivityLambda.PINNED_CLIENT);

    public static final LogisticsApi service;

    static {
        Object create;
        LazyKt.lazy(ConnectivityLambda.UNPINNED_CLIENT);
        Retrofit.Builder builder = new Retrofit.Builder();
        ConnectivityClient.INSTANCE.getClass();
        builder.baseUrl(ConnectivityClient.getBaseUrl());
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        // converterFactories() hands back the builder's own modifiable list, so adding to it
        // registers converters. Scalars comes first, so String and primitive bodies are handled
        // before Gson is tried.
        Collection interceptor = builder.converterFactories();
        ((List) interceptor).add(converterFactory);
        ((List) interceptor).add(GsonConverterFactory.create());
        OkHttpClient client = getClient();
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        create = builder.build().create(LogisticsApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        service = (LogisticsApi) create;
    }
}
