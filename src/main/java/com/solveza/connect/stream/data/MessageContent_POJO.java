package com.solveza.connect.stream.data;

import androidx.annotation.Keep;

/**
 * A signalling message relayed through the hub: its type (OFFER, ANSWER, CANDIDATE) and JSON
 * payload.
 */
@Keep
public class MessageContent_POJO {
    public String type;
    public String payload;
}
