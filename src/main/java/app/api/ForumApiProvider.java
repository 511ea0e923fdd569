/*
 * Builds one ForumApi client the first time the class is initialized and publishes it in the
 * static service field. The builder gets a base URL, two response converters and an OkHttp client
 * from ConnectivityClient before create produces the implementation. Any exception in this block
 * makes class initialization fail, and service can then never be read.
 */
package app.api;

import com.galnotro.connectivity_library.ConnectivityClient;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.Objects;

public abstract class ForumApiProvider {
    public static final ForumApi service;

    static {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // The system property forum.api.baseUrl points this service at another server too.
        retrofit.baseUrl(System.getProperty("forum.api.baseUrl", "https://service.example/"));

        ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
        // Retrofit tries converters in the order they are added, so scalar types such as String
        // are matched here before Gson tries to parse them as JSON.
        retrofit.addConverterFactory(scalarsConverterFactory);

        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
        retrofit.addConverterFactory(gsonConverterFactory);

        // Dereferencing INSTANCE makes a null singleton fail here, before the client is requested
        // from it.
        ConnectivityClient.INSTANCE.getClass();

        OkHttpClient client = ConnectivityClient.INSTANCE.getHttpClient(true);

        // A null client fails here with the message "client == null" instead of failing later
        // inside Retrofit.
        retrofit.callFactory(Objects.requireNonNull(client, "client == null"));

        // Create the ForumApi service
        Object create = retrofit.build().create(ForumApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");

        service = (ForumApi) create;
    }
}
