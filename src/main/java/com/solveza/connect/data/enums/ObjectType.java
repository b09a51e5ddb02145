/*
 * Numeric codes for kinds of objects, running without gaps from noObject at 0 through vendor at
 * 16, with getCode exposing each number through CodedEnum.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum ObjectType implements CodedEnum {
    noObject(0),
    user(1),
    patient(2),
    auscultation(3),
    recording(4),
    waveFile(5),
    documentation(6),
    result(7),
    anamnesticInformation(8),
    stethoscope(9),
    econsultRequest(10),
    econsultComment(11),
    telemedSession(12),
    license(13),
    approval(14),
    rnterprise(15),
    vendor(16);
    
    public final int code;

    ObjectType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
