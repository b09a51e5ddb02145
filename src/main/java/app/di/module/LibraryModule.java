package app.di.module;

/**
 * Empty module passed to the scanner, client, config and library state factories.
 */
public class LibraryModule {}
