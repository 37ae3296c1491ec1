package com.bralatix.sdk;

/**
 * Thrown when the license does not allow an operation.
 */
public class LicenseException extends Exception {
    private static final long serialVersionUID = 1L;

    public LicenseException(String message) {
        super(message);
    }
}
