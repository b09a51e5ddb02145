package app.di.module;

import android.app.Application;

import app.prefs.PrefsStore2;
import d.c.a.b.c.i.j_2;

public final class ApplicationProvider2 implements g.a.a {
  public final EmptyMarker module;

  public final g.a.a<Application> applicationProvider;

  public ApplicationProvider2(EmptyMarker module, g.a.a<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    // The store is built around the Application, never an Activity, so it may live as long as the
    // app.
    PrefsStore2 prefs = new PrefsStore2(application);
    j_2.v(prefs, "Cannot return null from a non-@Nullable @Provides method");
    return prefs;
  }
}
