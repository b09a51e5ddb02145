package com.solveza.connect.stream.data;

import androidx.annotation.Keep;

/**
 * Recording progress sent to the remote peer.
 */
@Keep
public class StreamRecordingProgress_POJO {
    public int progress;
}
