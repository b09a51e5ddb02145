package com.solveza.connect.data.pojo;

import androidx.annotation.Keep;

import com.solveza.connect.data.enums.UserAction;

/**
 * One audit trail entry (PUT /api/v1/AuditTrail).
 */
@Keep
public class AuditTrailEntry_POJO {
    /**
     * Defaults to other when no action is set.
     */
    public UserAction action = UserAction.other;
    public String description;
}
