package app.recording.viewmodel;

import f.a.r.d_2;

import n.b0;

/**
 * Passes each response to checkDeleteResponse, then returns it unchanged.
 */
public final class StateUpdater implements d_2  {
    public final AuscultationViewModel owner;

    public StateUpdater(AuscultationViewModel a_auscultationViewModel) {
        this.owner = a_auscultationViewModel;
    }

    @Override
    public final Object a(Object a_httpResponse) {
        b0 response = (b0)a_httpResponse;
        AuscultationViewModel.checkDeleteResponse(owner, response);
        return response;
    }
}
