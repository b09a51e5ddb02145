package com.solveza.connect.data.server;

import androidx.annotation.Keep;

import com.solveza.connect.data.pojo.Result_POJO;

/**
 * Answer to creating an auscultation or a recording: the ids the server gave and the analysis.
 */
@Keep
public class ServerResult {
    /**
     * All three stay null on a new object until set.
     */
    public String auscultationId;
    public String recordingId;
    public Result_POJO result;
}
