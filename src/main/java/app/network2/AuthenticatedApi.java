package app.network2;

import app.auth.LoginConfig;
import app.auth.TokenRequester;
import app.prefs.SessionData;

import com.solveza.connect.data.pojo.Recording_POJO;

import f.a.g_2;
import f.a.l_2;

/*
This class represents an object capable of creating certain types of authenticated requests to the server.
The API Service it represents is ApiService, which is only intended to be accessed via this class.

The server's response is obtained by subscribing on the given subscribeScheduler, and the result is returned back on the observeScheduler.
 */

public class AuthenticatedApi {
    // The Service representing the server's capabilities.
    public ApiService api;

    // The various Schedulers.
    public l_2 subscribeScheduler;
    /**
     * Each call subscribes on one scheduler and delivers results on this one.
     */
    public l_2 observeScheduler;

    // The credentials requester.
    public TokenRequester credentials;

    // The authentication configuration.
    public LoginConfig authConfig;

    // The session holder.
    public SessionData sessionHolder;

    // Constructor.
    public AuthenticatedApi(String baseUrl, TokenRequester _credentials, LoginConfig config, SessionData data, l_2 subscribeScheduler, l_2 observeScheduler) {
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
    public g_2 getTime(String auth) {
        // The token is sent as "bearer <auth>"; the caller passes the bare token, not a full
        // header value.
        return this.api.getTime("bearer " + auth)
                .q(subscribeScheduler)
                .m(observeScheduler);
    }

    // Pictured corresponds to: /api/v1/Auscultation [POST]
    public g_2 createAuscultation(String auth, Recording_POJO recording_pojo, String patientId) {
        // Work runs on subscribeScheduler and results arrive on observeScheduler, the same for
        // every call here.
        return this.api.createAuscultation("bearer " + auth, recording_pojo, patientId)
                .q(subscribeScheduler)
                .m(observeScheduler);
    }


    // Pictured corresponds to: /api/v1/Recording [DELETE]
    public g_2 deleteRecording(String auth, String recordingId) {
        // The id travels as the recordingId query parameter, not as a path segment.
        return this.api.deleteRecordingById("bearer " + auth, recordingId)
                .q(subscribeScheduler)
                .m(observeScheduler);
    }


    // Pictured corresponds to: /api/v1/User [GET]
    public g_2 getUser(String auth, String userId) {
        // Results are delivered as User_POJO, decoded by the Gson converter set up in
        // ServiceFactory.
        return this.api.getUser("bearer " + auth, userId)
                .q(subscribeScheduler)
                .m(observeScheduler);
    }

}
