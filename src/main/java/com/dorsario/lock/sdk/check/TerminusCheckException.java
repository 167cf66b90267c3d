package com.dorsario.lock.sdk.check;

/**
 * Thrown by the SDK when it is not initialised or its licence check has not passed.
 */
public class TerminusCheckException extends Exception {

    public TerminusCheckException() {
        super("sdk is not authorized");
    }

    public TerminusCheckException(String message) {
        super(message);
    }
}
