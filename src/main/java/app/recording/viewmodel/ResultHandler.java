package app.recording.viewmodel;

import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Passes each response to RecordingViewModel.handleDeleteResponse, then returns it unchanged.
 */
public final class ResultHandler implements Function {
    public final RecordingViewModel owner;

    public ResultHandler(RecordingViewModel a_recordingViewModel) {
        owner = a_recordingViewModel;
    }

    @Override
    public final Object apply(Object a_httpResponse) {
        Response response = (Response)a_httpResponse;
        RecordingViewModel.handleDeleteResponse(owner, response);
        return response;
    }
}
