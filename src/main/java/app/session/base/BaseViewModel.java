/*
 * Gives view models shared handling of failed network calls. HTTP status codes become user-facing
 * messages posted to errorMessage, and a 401 also posts to unauthorizedEvent so a screen can force
 * a new login. Errors of three kinds can be sent to Firebase Analytics, and subscriptions added to
 * disposables are dropped when the view model is cleared. The two handle methods return true when
 * they dealt with the error, letting the caller fall back to its own message otherwise.
 */
package app.session.base;

import android.app.Application;
import android.os.Bundle;

import com.solveza.connect.R;
import com.solveza.connect.data.enums.ApplicationReturnCode;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.SocketTimeoutException;

import app.network.RootCheckStrategy;
import app.ui.event.SingleLiveEvent;
import app.databinding.BindingAdapters;

import io.reactivex.disposables.CompositeDisposable;

import androidx.lifecycle.AndroidViewModel;

import retrofit2.Response;

import net.openid.appauth.AuthorizationException;

import retrofit2.HttpException;

public abstract class BaseViewModel extends AndroidViewModel {
    /**
     * The clear() call in onCleared disposes every subscription added here while keeping the
     * container usable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> unauthorizedEvent = new SingleLiveEvent<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        disposables.clear();
    }

    /**
     * Returns false for a null response and for any status other than 401, 403, 408 and 504. A 403
     * returns true even when its return code is not the role-permission one, and then no message
     * is posted. For example, a 500 gives false, while a 403 with another code gives true with
     * nothing shown.
     */
    public boolean handleResponseError(Response<Void> response) {
        if (response != null) {
            int statusCode = response.code();

            if (statusCode == 401) {
                errorMessage.postValue(getApplication().getString(R.string.toast_Unauthorized_error));
                unauthorizedEvent.postValue(Boolean.TRUE); // Trigger forced logout


            } else if (statusCode == 403) {
                // parseReturnCode reads the app's return code from the response; only the
                // role-permission code gets a message in this method.
                final ApplicationReturnCode rCode = BindingAdapters.parseReturnCode(response);

                if (rCode == ApplicationReturnCode.roleHasNoPermissionForThisApiCall) {
                    errorMessage.postValue(getApplication().getString(R.string.toast_user_role_no_permission));
                }
            } else if (statusCode == 408 || statusCode == 504) {
                errorMessage.postValue(getApplication().getString(R.string.toast_timeout_please_try_again));
            } else {
                return false;
            }

            return true;
        }
        return false;
    }

    /**
     * Posts the no-connection message only when isRooted returns false for this application;
     * nothing is returned to the caller.
     */
    public void checkInternetConnection(RootCheckStrategy networkMonitor) {
        if (!networkMonitor.isRooted(getApplication())) {
            errorMessage.postValue(getApplication().getString(R.string.toast_no_internet_connection));
        }
    }


    /**
     * Handles only retrofit HttpException; any other throwable, such as a socket timeout, returns
     * false. Unlike handleResponseError, a 403 with any other return code posts the generic
     * forbidden message, and 409 is handled as well.
     */
    public boolean handleHttpError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            final HttpException error = (HttpException) throwable;
            final int statusCode = error.code();


            if (statusCode == 401) {
                errorMessage.postValue(getApplication().getString(R.string.toast_Unauthorized_error));
                unauthorizedEvent.postValue(Boolean.TRUE); // Trigger forced logout
            } else if (statusCode == 403) {
                final ApplicationReturnCode rCode = BindingAdapters.parseReturnCode(error.response());
                if (rCode == ApplicationReturnCode.roleHasNoPermissionForThisApiCall) {
                    errorMessage.postValue(getApplication().getString(R.string.toast_user_role_no_permission));
                } else {
                    errorMessage.postValue(getApplication().getString(R.string.toast_Forbidden_error));
                }
            } else if (statusCode == 408 || statusCode == 504) {
                errorMessage.postValue(getApplication().getString(R.string.toast_timeout_please_try_again));
            } else if (statusCode == 409) {
                // A 409 counts as handled only for patientIDTaken. A 409 with any other return
                // code returns false with nothing posted.
                final ApplicationReturnCode rCode = BindingAdapters.parseReturnCode(error.response());
                if (rCode == ApplicationReturnCode.patientIDTaken) {
                    errorMessage.postValue(getApplication().getResources().getString(R.string.toast_patient_already_exist));
                } else {
                    return false;
                }
            } else {
                return false;
            }

            return true;
        }
        return false;
    }


    /**
     * Sends one analytics event per call for HTTP errors, socket timeouts or AppAuth authorization
     * errors; any other throwable is not logged. callId is attached to each event so a failure can
     * be matched to its request.
     */
    public void logErrorToAnalytics(Throwable throwable, String callId) {

        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            final Bundle bundle = new Bundle();
            bundle.putInt("HTTP_ERROR_CODE", httpException.code());
            bundle.putString("HTTP_MESSAGE", httpException.getMessage());
            bundle.putString("CALL_ID", callId);
            FirebaseAnalytics.getInstance(getApplication()).logEvent("HTTP_ERROR_LOG", bundle);


        } else if (throwable instanceof SocketTimeoutException) {
            final SocketTimeoutException timeoutException = (SocketTimeoutException) throwable;
            final Bundle bundle = new Bundle();
            // Timeouts carry no status code, so this event holds only the message and the call id.
            bundle.putString("HTTP_MESSAGE", timeoutException.getMessage());
            bundle.putString("CALL_ID", callId);
            FirebaseAnalytics.getInstance(getApplication()).logEvent("HTTP_TIMEOUT_LOG", bundle);


        } else if (throwable instanceof AuthorizationException) {
            final AuthorizationException authException = (AuthorizationException) throwable;
            final Bundle bundle = new Bundle();
            bundle.putInt("AUTH_ERROR_CODE", authException.code);
            bundle.putString("AUTH_MESSAGE", authException.getMessage());
            bundle.putString("CALL_ID", callId);
            FirebaseAnalytics.getInstance(getApplication()).logEvent("AUTH_ERROR_LOG", bundle);

        }
    }


}
