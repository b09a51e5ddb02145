/*
 * Declares no members; ArchiveFactory and StorageFactoryFactory throw NullPointerException when
 * given a null instance.
 */
package app.di.module;

public class StorageModule {}
