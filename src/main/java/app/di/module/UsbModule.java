/*
 * Declares no members; UsbReceiverFactory throws NullPointerException when handed a null instance.
 */
package app.di.module;

public class UsbModule {}
