package com.twitter.sdk.android.core;

/**
 * Stand-in for the Twitter kit (not served). Named as the app calls it: m() is the instance, n() its
 * session manager, d() the active session, which is null: nobody has signed in to Twitter here.
 */
public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();

    public static TwitterCore m() {
        return instance;
    }

    public TwitterCore n() {
        return this;
    }

    public TwitterSession d() {
        return null;
    }
}
