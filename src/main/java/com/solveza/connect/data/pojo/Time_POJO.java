package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

/**
 * Server time, a local ISO date-time without offset (GET /api/v1/Time).
 */
@Keep
public class Time_POJO {
    /**
     * Without an offset, comparing it with device time needs the server's zone.
     */
    public String currentServerTime;
}
