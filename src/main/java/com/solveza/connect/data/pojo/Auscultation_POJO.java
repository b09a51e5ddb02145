package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

/**
 * An auscultation (a session of recordings) with its note.
 */
@Keep
public class Auscultation_POJO {
    public String id;
    /**
     * Stays null when no note was written.
     */
    public String note;
}
