package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

/**
 * Device details sent as JSON text in the description of a login audit entry.
 */
@Keep
public class Versionlog_POJO {
    /**
     * The whole object becomes text in the audit description, so its field names appear in that
     * text.
     */
    public String osType;
    public String osVersion;
    public String appVersion;
    public String manufacturer;
    public String deviceModel;
}
