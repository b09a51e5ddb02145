/*
 * Holds fixed string keys for three sound kinds, each one the declared identifier of a
 * SoundFileType constant as returned by name().
 */
package app.prefs;

import com.solveza.connect.data.enums.recording.SoundFileType;

public class SoundTypeNames {
    public static final String LUNG_SOUND = SoundFileType.lungSound.name();
    public static final String HEART_SOUND = SoundFileType.garnoBex.name();
    public static final String BOWEL_SOUND = SoundFileType.bowelSound.name();
}
