package app.network2;

import app.auth.LoginConfig;
import app.auth.TokenAuthenticator;
import app.auth.TokenRequester;
import app.data.json.CodedEnum;
import app.data.json.EnumCodeDeserializer;
import app.data.json.EnumCodeSerializer;
import app.prefs.SessionData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates service proxies for the server API that send and accept JSON
 * over TLS 1.2/1.3, optionally with token authentication.
 * See {@link ServiceFactory#create}.
 */
public class ServiceFactory {

    /**
     * Added to every request by the interceptor in create.
     */
    public static final String[] acceptHeader = new String[]{"Accept", "application/json"};
    public static final String[] contentTypeHeader = new String[]{"Content-Type", "application/json"};
    public static final OkHttpClient.Builder clientBuilder;

    static {
        // Shared HTTP client configuration with 30 second timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets a 30 second read timeout and the same connect timeout.
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder = builder;
    }

    /**
     * Creates a service proxy for the given API interface using the shared
     * HTTP configuration.
     */
    public static <S> S create(String baseUrl, TokenRequester credentialsRequester, LoginConfig config, SessionData sessionHolder, Class<S> service) {
        // This is the shared static builder, not a copy, so interceptors and the authenticator
        // build up across calls to create.
        OkHttpClient.Builder builder = clientBuilder;
        Interceptor acceptInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                return chain.proceed(request.newBuilder().header(ServiceFactory.acceptHeader[0], ServiceFactory.acceptHeader[1]).header(ServiceFactory.contentTypeHeader[0], ServiceFactory.contentTypeHeader[1]).method(request.method(), request.body()).build());
            }

        };
        // A new accept interceptor is added on every create, so the Accept and Content-Type
        // headers are set again once per earlier call.
        builder.addInterceptor(acceptInterceptor);

        // The authenticator is set only when all three are non-null. Otherwise a previously set
        // authenticator is kept.
        if (credentialsRequester != null && sessionHolder != null && config != null) {
            TokenAuthenticator authenticator = new TokenAuthenticator(credentialsRequester, sessionHolder, config);
            clientBuilder.authenticator(authenticator);
        }
            // Only TLS 1.2 and 1.3 are allowed.
            ConnectionSpec strictTls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_3).build();
            OkHttpClient client = clientBuilder.connectionSpecs(Collections.singletonList(strictTls)).build();

            // Registers the serializer and deserializer for CodedEnum together, so JSON enums are
            // written and read the same way.
            Gson gson = new GsonBuilder()
                    .registerTypeHierarchyAdapter(CodedEnum.class, new EnumCodeSerializer())
                    .registerTypeHierarchyAdapter(CodedEnum.class, new EnumCodeDeserializer<>())
                    .create();

            // Retrofit assembly: RxJava call adapter, Gson converter and platform defaults. The
            // base URL must end in /.
            return createService(baseUrl, client, GsonConverterFactory.create(gson), RxJava2CallAdapterFactory.create(), service);
    }

    /**
     * Creates a service proxy for the given API interface on an already configured client.
     */
    public static <S> S createService(String baseUrl, OkHttpClient client, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory, Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(service);
    }

}
