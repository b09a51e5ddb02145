package app.di.module;

import app.auth.LoginConfig;
import app.auth.TokenRequester;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import d.c.a.b.c.i.j_2;
import f.a.l_2;

public final class ServiceProvider implements g.a.a {
  public final BaseUrlConfig module;

  public final g.a.a<TokenRequester> serviceProvider;

  public final g.a.a<LoginConfig> identityProvider;

  public final g.a.a<SessionData> devicePreferencesProvider;

  public final g.a.a<l_2> subscribeOnProvider;

  public final g.a.a<l_2> observeOnProvider;

  public ServiceProvider(BaseUrlConfig module, g.a.a<TokenRequester> serviceProvider,
      g.a.a<LoginConfig> identityProvider,
      g.a.a<SessionData> devicePreferencesProvider,
      g.a.a<l_2> subscribeOnProvider, g.a.a<l_2> observeOnProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.identityProvider = identityProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
    this.subscribeOnProvider = subscribeOnProvider;
    this.observeOnProvider = observeOnProvider;
  }

  @Override
  public Object get() {
    BaseUrlConfig config = module;
    // Each dependency is fetched fresh on every get, so scoping is decided by the upstream
    // providers, not here.
    TokenRequester service = serviceProvider.get();
    LoginConfig identity = identityProvider.get();
    SessionData devicePreferences = devicePreferencesProvider.get();
    l_2 subscribeOn = subscribeOnProvider.get();
    l_2 observeOn = observeOnProvider.get();
    // The base URL comes from the module instance given at construction, not from any provider, so
    // it is fixed per provider.
    AuthenticatedApi api = new AuthenticatedApi(config.baseUrl, service, identity, devicePreferences, subscribeOn, observeOn);
    j_2.v(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
