package app.audio.capture;

/**
 * Has no members; the receivers cast it to AudioTrackImpl, its one implementation.
 */
public interface AudioTrackHolder {

}
