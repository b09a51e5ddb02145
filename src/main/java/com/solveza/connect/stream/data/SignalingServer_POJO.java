/*
 * A plain data holder; @Keep stops code shrinking from removing or renaming it.
 */
package com.solveza.connect.stream.data;

import androidx.annotation.Keep;

@Keep
public class SignalingServer_POJO {
    public String[] uris;
    public String username;
    public String password;
    public Integer ttl;
}
