package com.twitter.sdk.android.core;

/**
 * Stand-in for the Twitter kit (not served). Its session manager's active session is null: nobody has
 * signed in to Twitter here.
 */
public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
