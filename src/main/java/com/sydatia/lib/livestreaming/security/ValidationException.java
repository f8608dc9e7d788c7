package com.sydatia.lib.livestreaming.security;

/**
 * Thrown when encrypted data or its key cannot be validated.
 */
public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException() {
        super();
    }

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }
}
