package app.api;

import app.bodyconverter.BodyConverterFactory;

import app.converter.ResponseConverterFactory;

import app.defaults.Defaults;

import app.http.HttpClient;

import app.kotlin.util.Intrinsics;

import app.network.ClientProvider;

import app.rest.ServiceBuilder;

import java.util.Objects;

/**
 * The service is built once, when this class is first initialised.
 */
public abstract class ForumApiProvider {
    public static final ForumApi service;

    static {
        ServiceBuilder retrofit = new ServiceBuilder();
        retrofit.baseUrl("https://service.example/");

        ResponseConverterFactory serialization = new ResponseConverterFactory();
        retrofit.converterFactories.add(serialization);

        BodyConverterFactory callAdapterFactory = BodyConverterFactory.create();
        retrofit.converterFactories.add(callAdapterFactory);

        Defaults.init();

        HttpClient client = ClientProvider.client();

        // A null client throws here, so the first access to service fails with an initialisation
        // error.
        retrofit.callFactory = Objects.requireNonNull(client, "client == null");

        // Create the ForumApi service
        Object create = retrofit.build().create(ForumApi.class);
        // The created service must be non-null before the cast below.
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");

        service = (ForumApi) create;
    }
}
