/*
 * Has no fields or methods; it is passed to constructors that ignore it.
 */
package app.stethoscope.signal;

public class SignalConfig {
}
