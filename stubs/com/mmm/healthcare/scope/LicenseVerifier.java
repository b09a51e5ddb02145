// Stand-in for the vendor stethoscope SDK's licence verifier, which no registry serves. The licence
// check stays in force: no key exists for this build, so every licence is refused.
package com.mmm.healthcare.scope;

import java.io.InputStream;

public class LicenseVerifier {

    /**
     * Returns true only for a licence this build can verify; there is none, so it returns false.
     */
    public boolean verify(InputStream license) {
        return false;
    }
}
