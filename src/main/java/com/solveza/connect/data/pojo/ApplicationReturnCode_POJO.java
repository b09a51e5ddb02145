package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.ApplicationReturnCode;

/**
 * Error body of a failed request.
 */
@Keep
public class ApplicationReturnCode_POJO {
    /**
     * The only field; it stays null unless set.
     */
    public ApplicationReturnCode applicationReturnCode;
}
