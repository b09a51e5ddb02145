package com.solveza.connect.stream.data;

import androidx.annotation.Keep;

/**
 * A data channel message to the remote peer: a command and its JSON content.
 */
@Keep
public class Message_POJO {
    public String command;
    public String content;
}
