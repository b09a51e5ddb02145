/*
 * RxJava combiner bound to one RecordingViewModel. apply passes the owner and both values to
 * RecordingViewModel.checkResult, then returns the second value cast to Boolean.
 */
package app.recording.viewmodel;

import io.reactivex.functions.BiFunction;

public final class FlagPairSetter implements BiFunction {
    public final RecordingViewModel owner;

    public FlagPairSetter(RecordingViewModel a_recordingViewModel) {
        owner = a_recordingViewModel;
    }

    @Override
    public final Object apply(Object a_t1, Object a_t2) {
        Boolean b = (Boolean)a_t2;
        RecordingViewModel.checkResult(owner, a_t1, b);
        return b;
    }
}
