package app.di.module;

/**
 * Empty holder taken by DaggerAppComponent's last constructor parameter.
 */
public class AppStartupHookHolder {}
