/*
 * Declares the server's REST endpoints as a Retrofit interface. ServiceFactory turns it into a
 * proxy, and AuthenticatedApi wraps some calls, sending "bearer " plus a token as the
 * Authorization header. Each call returns an RxJava Observable that makes the request when
 * subscribed. Calls that need only the status return Response<Void>, and a call whose body is read
 * raw returns Response<ResponseBody>. The rest have their JSON decoded by Gson into a POJO or
 * ServerResult. Paths start with "/", so Retrofit resolves them from the host root.
 */
package app.network2;

import com.solveza.connect.data.pojo.AnamnesticInformation_POJO;
import com.solveza.connect.data.pojo.AuditTrailEntry_POJO;
import com.solveza.connect.data.pojo.AuscultationAttach_POJO;
import com.solveza.connect.data.pojo.Auscultation_POJO;
import com.solveza.connect.data.pojo.Patient_POJO;
import com.solveza.connect.data.pojo.Recording_POJO;
import com.solveza.connect.data.pojo.Stethoscope_POJO;
import com.solveza.connect.data.pojo.Time_POJO;
import com.solveza.connect.data.pojo.User_POJO;
import com.solveza.connect.data.pojo.Version_POJO;
import com.solveza.connect.data.server.ServerResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

// These are the requests we possibly want to make to the API.
public interface ApiService {
    /**
     * Update calls return Response<Void> so callers can read the status code without a response body.
     */
    @PUT("/api/v1/Patient")
    Observable<Response<Void>> createPatient(@Header("Authorization") String authValue,
                    @Body Patient_POJO body
    );

    /**
     * Sends a POST, while createPatient uses PUT, and decodes the patient the server sends back
     * from the body; userId goes in the query string.
     */
    @POST("/api/v1/Patient")
    Observable<Patient_POJO> putPatient(@Header("Authorization") String authValue,
                    @Body Patient_POJO body,
                    @Query("userId") String userId
    );

    /**
     * The body stays undecoded inside Response, so the caller can check the status before parsing
     * it.
     */
    @GET("/api/v1/AnamnesticInformation")
    Observable<Response<ResponseBody>> getAnamnesticInformation(@Header("Authorization") String authValue,
                    @Query("patientId") String patientId
    );

    /**
     * Adds information for the patient named in the query; the PUT update below takes no patientId
     * parameter.
     */
    @POST("/api/v1/AnamnesticInformation")
    Observable<Response<Void>> addAnamnesticInformation(@Header("Authorization") String authValue,
                             @Body AnamnesticInformation_POJO body,
                             @Query("patientId") String patientId
    );

    @PUT("/api/v1/AnamnesticInformation")
    Observable<Response<Void>> putAnamnesticInformation(@Header("Authorization") String authValue,
                             @Body AnamnesticInformation_POJO body
    );

    /**
     * The stethoscope goes in the JSON body and the userId in the query; only the status comes
     * back.
     */
    @POST("/api/v1/stethoscope")
    Observable<Response<Void>> putStethoscope(@Header("Authorization") String authValue,
                             @Query("userId") String userId,
                             @Body Stethoscope_POJO body
    );

    /**
     * Unlike updateRecordingApi, the reply body is decoded into ServerResult rather than
     * discarded.
     */
    @POST("/api/v1/Recording")
    Observable<ServerResult> addRecordingAuscultation(@Header("Authorization") String authValue,
                             @Body Recording_POJO body,
                             @Query("auscultationId") String auscultationId
    );

    @PUT("/api/v1/Recording")
    Observable<Response<Void>> updateRecordingApi(@Header("Authorization") String authValue,
                             @Body Recording_POJO body
    );

    /**
     * Authenticated by an x-api-key header instead of Authorization; the session id is placed into
     * the path.
     */
    @GET("/api/v1/session/{sessionId}")
    Observable<Response<Void>> getSession(@Path("sessionId") String sessionId,
                             @Header("x-api-key") String apiKey
    );

    /**
     * The content type, container and file name go in custom headers, and the body is sent raw as
     * RequestBody. The Content-Type given here is replaced by the application/json header that
     * ServiceFactory adds.
     */
    @POST("/api/v1/WaveFile")
    Observable<Response<Void>> uploadBlob(@Header("Authorization") String authValue,
                            @Header("Content-Type") String contentType,
                            @Header("Container-Name") String containerName,
                            @Header("File-Name") String fileName,
                            @Body RequestBody body
    );

    /**
     * The recording is deleted by query parameter. ResponseLogger checks the returned Response.
     */
    @DELETE("/api/v1/Recording")
    Observable<Response<Void>> deleteRecordingById(@Header("Authorization") String authValue,
                            @Query("recordingId") String recordingId
    );

    /**
     * The body sent here is a Recording_POJO, and the reply is decoded into ServerResult.
     */
    @POST("/api/v1/Auscultation")
    Observable<ServerResult> createAuscultation(@Header("Authorization") String authValue,
                            @Body Recording_POJO body,
                            @Query("patientId") String patientId
    );

    @PUT("/api/v1/Auscultation")
    Observable<Response<Void>> putAuscultation(@Header("Authorization") String authValue,
                            @Body Auscultation_POJO body
    );

    /**
     * When virtualPatients is null, Retrofit leaves that parameter out of the URL; otherwise it is
     * sent as true or false.
     */
    @GET("/api/v1/Pcp")
    Observable<User_POJO> getPcpUser(@Header("Authorization") String authValue,
                            @Query("userId") String userId,
                            @Query("virtualPatients") Boolean virtualPatients

    );

    /**
     * Decodes into User_POJO like getPcpUser, but selects patients by enterpriseId.
     */
    @GET("/api/v1/enterprise/patients")
    Observable<User_POJO> getPcpUserMineOnly(@Header("Authorization") String authValue,
                            @Query("enterpriseId") String enterpriseId,
                            @Query("virtualPatients") Boolean virtualPatients

    );

    @GET("/api/v1/User")
    Observable<User_POJO> getUser(@Header("Authorization") String authValue,
                            @Query("userId") String userId

    );

    /**
     * The token is the only input; the reply is decoded as Time_POJO.
     */
    @GET("/api/v1/Time")
    Observable<Time_POJO> getTime(@Header("Authorization") String authValue
    );


    /**
     * Sends no auth header, while checkVersion queries the same endpoint with a token.
     */
    @GET("/api/v1/Version")
    Observable<Version_POJO> getVersion(@Query("appversion") String version
    );

    @GET("/api/v1/Version")
    Observable<Version_POJO> checkVersion(@Header("Authorization") String authValue,
                                  @Query("appversion") String version
    );

    /**
     * The audit entry travels as the body and the userId as a query parameter.
     */
    @PUT("/api/v1/AuditTrail")
    Observable<Response<Void>> updateAuditTrail(@Header("Authorization") String authValue,
                             @Query("userId") String userId,
                             @Body AuditTrailEntry_POJO body
    );

    /**
     * A GET that yields only the status, with no body; the patient is chosen by query parameter.
     */
    @GET("/api/v1/Pdf/email")
    Observable<Response<Void>> getEmail(@Header("Authorization") String authValue,
                    @Query("patientId") String patientId
    );

    @PUT("/api/v1/Auscultation/attach")
    Observable<Response<Void>> attachAuscultation(@Header("Authorization") String authValue,
                    @Body AuscultationAttach_POJO body
    );


}
