package app.network2;

import app.auth.LoginConfig;
import app.auth.TokenAuthenticator;
import app.auth.TokenRequester;
import app.data.json.CodedEnum;
import app.data.json.EnumCodeDeserializer;
import app.data.json.EnumCodeSerializer;
import app.prefs.SessionData;

import d.c.c.k_2;
import d.c.c.l_2;

import h.t.c.j_2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import k.a0;
import k.d0;
import k.f0;
import k.f_2;
import k.j0;
import k.n0;
import k.n_2;
import k.z;

import n.c0;
import n.h_2;
import n.i0.a.g_2;
import n.i_2;
import n.u;
import n.y;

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
    public static final d0.a clientBuilder;

    static {
        // Shared HTTP client configuration with 30 second timeouts.
        d0.a builder = new d0.a();
        // Sets a 30 second timeout on this field and the next.
        builder.z = k.q0.a.e("timeout", 30L, TimeUnit.SECONDS);
        builder.y = k.q0.a.e("timeout", 30L, TimeUnit.SECONDS);
        clientBuilder = builder;
    }

    /**
     * Creates a service proxy for the given API interface using the shared
     * HTTP configuration.
     */
    public static <S> S create(String baseUrl, TokenRequester credentialsRequester, LoginConfig config, SessionData sessionHolder, Class<S> service) {
        // This is the shared static builder, not a copy, so interceptors and the authenticator
        // build up across calls to create.
        d0.a builder = clientBuilder;
        a0 acceptInterceptor = new a0() {
            @Override
            public j0 a(a0.a chain) throws IOException {
                f0 request = chain.f();
                return chain.a(new f0.a(request).b(ServiceFactory.acceptHeader[0], ServiceFactory.acceptHeader[1]).b(ServiceFactory.contentTypeHeader[0], ServiceFactory.contentTypeHeader[1]).d(request.c, request.e).a());
            }

        };
        // A new accept interceptor is added on every create, so the Accept and Content-Type
        // headers are added again once per earlier call.
        builder.c.add(acceptInterceptor);

        // The authenticator is set only when all three are non-null. Otherwise a previously set
        // authenticator is kept.
        if (credentialsRequester != null && sessionHolder != null && config != null) {
            TokenAuthenticator authenticator = new TokenAuthenticator(credentialsRequester, sessionHolder, config);
            clientBuilder.g = authenticator;
        }
            // Only TLS 1.2 and 1.3 are allowed.
            n_2 strictTls = new n_2.a(n_2.g).f(new n0[]{n0.TLS_1_2, n0.TLS_1_3}).a();
            d0.a tlsBuilder = clientBuilder;
            List list = Collections.singletonList(strictTls);
            // The cached field is cleared only when the connection specs change.
            if (!j_2.a(list, tlsBuilder.s)) {
                tlsBuilder.D = null;
            }
            tlsBuilder.s = k.q0.a.F(list);

            d0 client = new d0(tlsBuilder);

            // Retrofit assembly: RxJava call adapter, Gson converter and platform defaults.
            y platform = y.c;
            List<h_2.a> converterFactories = new ArrayList<>();
            List<n.e_2.a> callAdapterFactories = new ArrayList<>();
            // The RxJava adapter is registered before the platform defaults, so the g_2 return
            // types resolve through it.
            callAdapterFactories.add(Objects.requireNonNull(new g_2(null, false), "factory == null"));

            Objects.requireNonNull(baseUrl, "baseUrl == null");
            z.a urlBuilder = new z.a();
            // A null base URL fails at requireNonNull above, before it is parsed.
            urlBuilder.d(null, baseUrl);
            z url = urlBuilder.a();
            Objects.requireNonNull(url, "baseUrl == null");
            List<String> segments = url.g;
            if (!"".equals(segments.get(segments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + url);
            }

            // Registers the serializer and deserializer for CodedEnum together, so JSON enums are
            // written and read the same way.
            k_2 gson = new l_2()
                    .b(CodedEnum.class, new EnumCodeSerializer())
                    .b(CodedEnum.class, new EnumCodeDeserializer<>())
                    .a();
            converterFactories.add(Objects.requireNonNull(new n.j0.a.a(gson), "factory == null"));

            // The client has just been built, so it is never null and the fallback below is never
            // used.
            f_2.a factory = Objects.requireNonNull(Objects.requireNonNull(client, "client == null"), "factory == null");
            f_2.a callFactory = factory == null ? new d0(new d0.a()) : factory;

            Executor callbackExecutor = platform.a();
            List<n.e_2.a> adapterFactories = new ArrayList<>(callAdapterFactories);
            i_2 defaultAdapterFactory = new i_2(callbackExecutor);
            adapterFactories.addAll(platform.a ? Arrays.asList(new n.e_2.a[]{n.g_2.a, defaultAdapterFactory}) : Collections.<n.e_2.a>singletonList(defaultAdapterFactory));

            List<h_2.a> converters = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
            // The built-in converter goes first, then Gson, then the platform extra when
            // platform.a is set.
            converters.add(new n.c_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.a ? Collections.<h_2.a>singletonList(u.a) : Collections.<h_2.a>emptyList());

            n.d0 retrofit = new n.d0(callFactory, url, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), callbackExecutor,
                    false);

            // Proxies can only implement interfaces.
            if (!service.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            ArrayDeque<Class<?>> pending = new ArrayDeque<>(1);
            pending.add(service);
            // Walks the service and all its superinterfaces, rejecting any of them that is
            // generic.
            while (!pending.isEmpty()) {
                Class<?> candidate = pending.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != service) {
                        message.append(" which is an interface of ");
                        message.append(service.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(pending, candidate.getInterfaces());
            }

            // Eagerly load the service methods when the instance is configured for it.
            if (retrofit.f) {
                y eagerPlatform = y.c;
                for (Method method : service.getDeclaredMethods()) {
                    // Skips static methods, and default methods when the platform supports them.
                    if (!(eagerPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }

            // Every call on the returned object is routed through c0 to retrofit.
            return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, new c0(retrofit, service));
    }

}
