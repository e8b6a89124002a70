package com.twitter.sdk.android.core;

/** Stand-in for the Twitter kit's session manager (not served): no session is ever active here. */
public class SessionManager<T> {

    public T getActiveSession() {
        // Always null in this stub, unlike the Twitter kit, which returns the signed-in user's
        // session.
        return null;
    }
}
