/*
 * Classifies a finding with codes 0 to 4: noSelection at 0, the three murmur outcomes at 1 to 3,
 * and notSure at 4.
 */
package com.solveza.connect.data.enums.findings;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum FindingType implements CodedEnum {
    noSelection(0),
    noMurmur(1),
    innocentMurmur(2),
    pathologicMurmur(3),
    notSure(4);

    public final int code;

    FindingType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
