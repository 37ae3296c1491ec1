package com.bralatix.sdk.admin;

/**
 * Thrown when server settings cannot be changed.
 */
public class SettingsChangeException extends Exception {
    private static final long serialVersionUID = 1L;

    public SettingsChangeException(String message) {
        super(message);
    }
}
