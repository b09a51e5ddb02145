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

import f.a.g_2;

import k.i0;
import k.k0;

import n.b0;
import n.k0.e_2;
import n.k0.h_2;
import n.k0.l_2;
import n.k0.m_2;
import n.k0.p;
import n.k0.q;

// These are the requests we possibly want to make to the API.
public interface ApiService {
    /**
     * Update calls return b0<Void> so callers can read the status code without a response body.
     */
    @m_2("/api/v1/Patient")
    g_2<b0<Void>> updatePatient(@h_2("Authorization") String authValue,
                    @n.k0.a Patient_POJO body
    );

    @l_2("/api/v1/Patient")
    g_2<Patient_POJO> createPatient(@h_2("Authorization") String authValue,
                    @n.k0.a Patient_POJO body,
                    @q("userId") String userId
    );

    @e_2("/api/v1/AnamnesticInformation")
    g_2<b0<k0>> getAnamnesticInformation(@h_2("Authorization") String authValue,
                    @q("patientId") String patientId
    );

    @l_2("/api/v1/AnamnesticInformation")
    g_2<b0<Void>> createAnamnesticInformation(@h_2("Authorization") String authValue,
                             @n.k0.a AnamnesticInformation_POJO body,
                             @q("patientId") String patientId
    );

    @m_2("/api/v1/AnamnesticInformation")
    g_2<b0<Void>> updateAnamnesticInformation(@h_2("Authorization") String authValue,
                             @n.k0.a AnamnesticInformation_POJO body
    );

    @l_2("/api/v1/stethoscope")
    g_2<b0<Void>> createStethoscope(@h_2("Authorization") String authValue,
                             @q("userId") String userId,
                             @n.k0.a Stethoscope_POJO body
    );

    @l_2("/api/v1/Recording")
    g_2<ServerResult> createRecording(@h_2("Authorization") String authValue,
                             @n.k0.a Recording_POJO body,
                             @q("auscultationId") String auscultationId
    );

    @m_2("/api/v1/Recording")
    g_2<b0<Void>> updateRecording(@h_2("Authorization") String authValue,
                             @n.k0.a Recording_POJO body
    );

    /**
     * This is the only session call. It authenticates with an x-api-key header instead of a bearer
     * token, and the id goes in the path.
     */
    @e_2("/api/v1/session/{sessionId}")
    g_2<b0<Void>> getSession(@p("sessionId") String sessionId,
                             @h_2("x-api-key") String apiKey
    );

    /**
     * The content type, container and file name go in custom headers, and the body is sent raw as
     * i0. The Content-Type given here is replaced by the application/json header that
     * ServiceFactory adds.
     */
    @l_2("/api/v1/WaveFile")
    g_2<b0<Void>> uploadWaveFile(@h_2("Authorization") String authValue,
                            @h_2("Content-Type") String contentType,
                            @h_2("Container-Name") String containerName,
                            @h_2("File-Name") String fileName,
                            @n.k0.a i0 body
    );

    /**
     * The recording is deleted by query parameter. ResponseLogger checks the returned b0.
     */
    @n.k0.b_2("/api/v1/Recording")
    g_2<b0<Void>> deleteRecordingById(@h_2("Authorization") String authValue,
                            @q("recordingId") String recordingId
    );

    /**
     * This takes a Recording_POJO body even though the endpoint is Auscultation.
     */
    @l_2("/api/v1/Auscultation")
    g_2<ServerResult> createAuscultation(@h_2("Authorization") String authValue,
                            @n.k0.a Recording_POJO body,
                            @q("patientId") String patientId
    );

    @m_2("/api/v1/Auscultation")
    g_2<b0<Void>> updateAuscultation(@h_2("Authorization") String authValue,
                            @n.k0.a Auscultation_POJO body
    );

    /**
     * Pass null for virtualPatients to leave the query parameter out.
     */
    @e_2("/api/v1/Pcp")
    g_2<User_POJO> getPcp(@h_2("Authorization") String authValue,
                            @q("userId") String userId,
                            @q("virtualPatients") Boolean virtualPatients

    );

    @e_2("/api/v1/enterprise/patients")
    g_2<User_POJO> getEnterprisePatients(@h_2("Authorization") String authValue,
                            @q("enterpriseId") String enterpriseId,
                            @q("virtualPatients") Boolean virtualPatients

    );

    @e_2("/api/v1/User")
    g_2<User_POJO> getUser(@h_2("Authorization") String authValue,
                            @q("userId") String userId

    );

    @e_2("/api/v1/Time")
    g_2<Time_POJO> getTime(@h_2("Authorization") String authValue
    );


    /**
     * This version check sends no Authorization header, so it works before login; checkVersion is
     * the authenticated form.
     */
    @e_2("/api/v1/Version")
    g_2<Version_POJO> getVersion(@q("appversion") String version
    );

    @e_2("/api/v1/Version")
    g_2<Version_POJO> checkVersion(@h_2("Authorization") String authValue,
                                  @q("appversion") String version
    );

    @m_2("/api/v1/AuditTrail")
    g_2<b0<Void>> updateAuditTrail(@h_2("Authorization") String authValue,
                             @q("userId") String userId,
                             @n.k0.a AuditTrailEntry_POJO body
    );

    /**
     * Uses GET even though it triggers an email.
     */
    @e_2("/api/v1/Pdf/email")
    g_2<b0<Void>> sendPdfEmail(@h_2("Authorization") String authValue,
                    @q("patientId") String patientId
    );

    @m_2("/api/v1/Auscultation/attach")
    g_2<b0<Void>> attachToAuscultation(@h_2("Authorization") String authValue,
                    @n.k0.a AuscultationAttach_POJO body
    );


}
