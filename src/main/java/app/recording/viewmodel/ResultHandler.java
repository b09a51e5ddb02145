package app.recording.viewmodel;

import io.reactivex.functions.Function;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Logs a delete response other than 200 or 404 as a DELETE_RECORDING error, then returns it unchanged.
 */
public final class ResultHandler implements Function {
    public final RecordingViewModel owner;

    public ResultHandler(RecordingViewModel a_recordingViewModel) {
        owner = a_recordingViewModel;
    }

    @Override
    public final Object apply(Object a_httpResponse) {
        Response response = (Response)a_httpResponse;
        if (response.code() != 200 && response.code() != 404) {
            owner.logErrorToAnalytics(new HttpException(response), "DELETE_RECORDING");
        }
        return response;
    }
}
