/*
 * User role codes 0 to 7 in sequence, then enterpriseLicense at 16, leaving 8 to 15 unused;
 * getCode exposes the number.
 */
package com.solveza.connect.data.enums;

import androidx.annotation.Keep;

import app.data.json.CodedEnum;

@Keep
public enum Role implements CodedEnum {
    base(0),
    analysis(1),
    econsult(2),
    expert(3),
    telemedicineSource(4),
    telemedicineSink(5),
    expiredLicense(6),
    admin(7),
    enterpriseLicense(16);
    
    public final int code;

    Role(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
