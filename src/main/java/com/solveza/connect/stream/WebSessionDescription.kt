package com.solveza.connect.stream

/**
 * A session description as the web peer sends it in a signalling message: {"type": "answer", "sdp": "..."}.
 */
class WebSessionDescription {
    /**
     * Both stay null until set, so readers must allow a missing type or sdp.
     */
    var type: String? = null
    var sdp: String? = null
}
