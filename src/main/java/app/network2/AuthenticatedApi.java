package app.network2;

import app.auth.LoginConfig;
import app.auth.TokenRequester;
import app.prefs.SessionData;

import com.solveza.connect.data.pojo.AuditTrailEntry_POJO;
import com.solveza.connect.data.pojo.Recording_POJO;
import com.solveza.connect.data.pojo.Time_POJO;
import com.solveza.connect.data.pojo.User_POJO;
import com.solveza.connect.data.pojo.Version_POJO;
import com.solveza.connect.data.server.ServerResult;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/*
This class represents an object capable of creating certain types of authenticated requests to the server.
The API Service it represents is ApiService, which is only intended to be accessed via this class.

The server's response is obtained by subscribing on the given subscribeScheduler, and the result is returned back on the observeScheduler.
 */

public class AuthenticatedApi {
    // The Service representing the server's capabilities.
    public ApiService api;

    // The various Schedulers.
    public Scheduler subscribeScheduler;
    /**
     * Each call subscribes on one scheduler and delivers results on this one.
     */
    public Scheduler observeScheduler;

    // The credentials requester.
    public TokenRequester credentials;

    // The authentication configuration.
    public LoginConfig authConfig;

    // The session holder.
    public SessionData sessionHolder;

    // Constructor.
    public AuthenticatedApi(String baseUrl, TokenRequester _credentials, LoginConfig config, SessionData data, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // The service proxy shares ServiceFactory's static client builder, so the authenticator
        // set here also applies to later proxies.
        this.api = ServiceFactory.create(baseUrl, _credentials, config, data, ApiService.class);

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;

        this.credentials = _credentials;
        this.authConfig = config;
        this.sessionHolder = data;
    }

    // Pictured corresponds to: /api/v1/Time [GET]
    public Observable<Time_POJO> getTime(String auth) {
        // The token is sent as "bearer <auth>"; the caller passes the bare token, not a full
        // header value.
        return this.api.getTime("bearer " + auth)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    // Pictured corresponds to: /api/v1/Auscultation [POST]
    public Observable<ServerResult> createAuscultation(String auth, Recording_POJO recording_pojo, String patientId) {
        // Work runs on subscribeScheduler and results arrive on observeScheduler, the same for
        // every call here.
        return this.api.createAuscultation("bearer " + auth, recording_pojo, patientId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }


    // Pictured corresponds to: /api/v1/Recording [DELETE]
    public Observable<Response<Void>> deleteRecording(String auth, String recordingId) {
        // The id travels as the recordingId query parameter, not as a path segment.
        return this.api.deleteRecordingById("bearer " + auth, recordingId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }


    // Pictured corresponds to: /api/v1/User [GET]
    public Observable<User_POJO> getUser(String auth, String userId) {
        // Results are delivered as User_POJO, decoded by the Gson converter set up in
        // ServiceFactory.
        return this.api.getUser("bearer " + auth, userId)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    // Pictured corresponds to: /api/v1/Version [GET], signed in
    public Observable<Version_POJO> checkVersion(String auth, String version) {
        return this.api.checkVersion("bearer " + auth, version)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    // Pictured corresponds to: /api/v1/AuditTrail [PUT]
    public Observable<Response<Void>> sendAudit(String auth, String userId, AuditTrailEntry_POJO entry) {
        return this.api.updateAuditTrail("bearer " + auth, userId, entry)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }

    // The service, under the names the callers use for it.
    public ApiService getService() {
        return this.api;
    }

    public ApiService getAuthenticatedApi() {
        return this.api;
    }

}
