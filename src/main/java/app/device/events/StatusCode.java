/*
 * The constructor takes an integer code but keeps no state from it.
 */
package app.device.events;

public class StatusCode {
    public StatusCode(int a_i) {
    }
}
