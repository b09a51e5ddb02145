/*
 * RxJava mapper bound to one AuscultationViewModel. Each Retrofit Response is passed with the
 * owner to AuscultationViewModel.checkDeleteResponse and then returned unchanged, so the check
 * runs as a side effect of the mapping.
 */
package app.recording.viewmodel;

import io.reactivex.functions.Function;

import retrofit2.Response;

public final class StateUpdater implements Function  {
    public final AuscultationViewModel owner;

    public StateUpdater(AuscultationViewModel a_auscultationViewModel) {
        this.owner = a_auscultationViewModel;
    }

    @Override
    public final Object apply(Object a_httpResponse) {
        Response response = (Response)a_httpResponse;
        AuscultationViewModel.checkDeleteResponse(owner, response);
        return response;
    }
}
