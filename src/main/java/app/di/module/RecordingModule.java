/*
 * Declares no members; DaggerAppComponent passes one instance to four of its factories.
 */
package app.di.module;

public class RecordingModule {}
