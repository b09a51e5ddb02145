package app.recording.viewmodel;

import f.a.r.d_2;

import n.b0;

/**
 * Passes each response to RecordingViewModel.handleDeleteResponse, then returns it unchanged.
 */
public final class ResultHandler implements d_2 {
    public final RecordingViewModel owner;

    public ResultHandler(RecordingViewModel a_recordingViewModel) {
        owner = a_recordingViewModel;
    }

    @Override
    public final Object a(Object a_httpResponse) {
        b0 response = (b0)a_httpResponse;
        RecordingViewModel.handleDeleteResponse(owner, response);
        return response;
    }
}
