/*
 * Declares no members; SessionFactory throws NullPointerException when handed a null instance.
 */
package app.di.module;

public class DataModule {}
