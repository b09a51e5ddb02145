package app.audio.capture;

/**
 * Has no members; the receiver casts it to AudioTrackImpl, so other implementations fail there.
 */
public interface AudioTrackHolder {

}
