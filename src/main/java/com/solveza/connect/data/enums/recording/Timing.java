/*
 * Timing classes coded 0 to 4, from sysAndDia at 0 through notApplicable at 4, with error at -1.
 */
package com.solveza.connect.data.enums.recording;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Timing implements CodedEnum {
    sysAndDia(0),
    systolic(1),
    diastolic(2),
    noPrediction(3),
    notApplicable(4),
    error(-1);

    public final int code;

    Timing(int code) {this.code = code;}

    @Override
    public int getCode() {
        return code;
    }

}
