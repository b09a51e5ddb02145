/*
 * Provider that assembles an AuthenticatedApi from the module's base URL and five injected
 * providers: a token requester, the login config, the session data and two schedulers. Each get
 * call pulls fresh values from every provider and constructs a new client, so whether any of these
 * objects are shared depends on what those providers return.
 */
package app.di.module;

import app.auth.LoginConfig;
import app.auth.TokenRequester;
import app.network2.AuthenticatedApi;
import app.prefs.SessionData;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ServiceProvider implements javax.inject.Provider {
  public final BaseUrlConfig module;

  public final javax.inject.Provider<TokenRequester> serviceProvider;

  public final javax.inject.Provider<LoginConfig> identityProvider;

  public final javax.inject.Provider<SessionData> devicePreferencesProvider;

  /**
   * Both scheduler providers have the same type, so swapping them at construction still compiles
   * but reverses the subscribe and observe schedulers.
   */
  public final javax.inject.Provider<Scheduler> subscribeOnProvider;

  public final javax.inject.Provider<Scheduler> observeOnProvider;

  public ServiceProvider(BaseUrlConfig module, javax.inject.Provider<TokenRequester> serviceProvider,
      javax.inject.Provider<LoginConfig> identityProvider,
      javax.inject.Provider<SessionData> devicePreferencesProvider,
      javax.inject.Provider<Scheduler> subscribeOnProvider, javax.inject.Provider<Scheduler> observeOnProvider) {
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
    TokenRequester service = serviceProvider.get();
    LoginConfig identity = identityProvider.get();
    SessionData devicePreferences = devicePreferencesProvider.get();
    Scheduler subscribeOn = subscribeOnProvider.get();
    Scheduler observeOn = observeOnProvider.get();
    // Arguments are passed in the AuthenticatedApi constructor's order, and the base URL is read
    // from the module on every call.
    AuthenticatedApi api = new AuthenticatedApi(config.getBaseUrl(), service, identity, devicePreferences, subscribeOn, observeOn);
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
