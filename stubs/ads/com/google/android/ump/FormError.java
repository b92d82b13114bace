/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: it behaves as a
 * device with no consent service in reach. Only the members the app calls are here.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
