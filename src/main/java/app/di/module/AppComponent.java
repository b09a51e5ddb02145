package app.di.module;

/**
 * Marker interface implemented by DaggerAppComponent.
 */
public interface AppComponent {}
