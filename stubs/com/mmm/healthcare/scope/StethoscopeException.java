// Stand-in for the vendor stethoscope SDK's exception class (com.mmm.healthcare.scope.StethoscopeException),
// which no registry serves: an unchecked exception with the two constructors the app calls.
package com.mmm.healthcare.scope;

public class StethoscopeException extends RuntimeException {

    public StethoscopeException(String message) {
        super(message);
    }

    public StethoscopeException(String message, Throwable cause) {
        super(message, cause);
    }
}
