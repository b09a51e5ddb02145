/*
 * Stateless function, shared through INSTANCE, that returns its input cast to
 * RecordingFindingHeart. The value itself is unchanged, but an input of another type throws
 * ClassCastException at the cast.
 */
package app.recording.viewmodel;

import com.solveza.connect.data.enums.findings.RecordingFindingHeart;

import androidx.arch.core.util.Function;

public final class HeartFindingMapper implements Function {
    public static final HeartFindingMapper INSTANCE = new HeartFindingMapper();

    private HeartFindingMapper() {
    }

    @Override  // androidx.arch.core.util.Function
    public final Object apply(Object a_recordingFindingHeart) {
        return (RecordingFindingHeart)a_recordingFindingHeart;
    }
}
