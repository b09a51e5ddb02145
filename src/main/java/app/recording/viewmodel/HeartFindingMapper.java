package app.recording.viewmodel;

import com.solveza.connect.data.enums.findings.RecordingFindingHeart;

import c.c.a.c.a;

/**
 * A stateless singleton. Its only effect is the cast.
 */
public final class HeartFindingMapper implements a {
    public static final HeartFindingMapper INSTANCE = new HeartFindingMapper();

    private HeartFindingMapper() {
    }

    @Override  // c.c.a.c.a
    public final Object a(Object a_recordingFindingHeart) {
        // The cast throws ClassCastException when the input is not a RecordingFindingHeart.
        return (RecordingFindingHeart)a_recordingFindingHeart;
    }
}
