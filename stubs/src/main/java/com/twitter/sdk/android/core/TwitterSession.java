package com.twitter.sdk.android.core;

/** Stand-in for the Twitter kit's session (not served): c() is the user id, d() the user name. */
public class TwitterSession {
    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long c() {
        return userId;
    }

    public String d() {
        return userName;
    }
}
