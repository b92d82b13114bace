/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves: it behaves as a
 * device with no consent service in reach. Only the members the app calls are here.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
