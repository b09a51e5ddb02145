/*
 * Provider that constructs a new EventHub on each get call, the hub type StethoscopeAudioReceiver
 * posts status codes on.
 */
package app.di.module;

import app.core.EventHub;
import dagger.internal.Preconditions;

public final class LoggerProvider implements javax.inject.Provider {
  public final AppModule2 module;

  public LoggerProvider(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Object get() {
    EventHub eventHub = new EventHub();
    Preconditions.checkNotNull(eventHub, "Cannot return null from a non-@Nullable @Provides method");
    return eventHub;
  }
}
