/*
 * Declares no members; BluetoothReceiverFactory and StreamEngineFactory throw NullPointerException
 * when given a null instance.
 */
package app.di.module;

public class BluetoothModule {}
