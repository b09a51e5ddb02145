package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

/**
 * Answer of GET /api/v1/Version: whether this app version may run, and up to which Android API.
 */
@Keep
public class Version_POJO {
    public boolean validAppVersion;
    /**
     * 0 when not set.
     */
    public int androidMaxApiVersion;
}
