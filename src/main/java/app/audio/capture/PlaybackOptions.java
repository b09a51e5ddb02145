/*
 * Empty type that the StethoscopeAudioReceiver constructor takes as an argument.
 */
package app.audio.capture;

public class PlaybackOptions {
}
