/*
 * Declares no members; StopRecReceiverFactory throws NullPointerException when handed a null
 * instance.
 */
package app.di.module;

public class StopRecModule {}
