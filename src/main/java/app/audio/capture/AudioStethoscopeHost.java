/*
 * Marker interface that adds no members to the StethoscopeService contract.
 */
package app.audio.capture;

public interface AudioStethoscopeHost extends StethoscopeService {
}
