package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for umeng's share and auth API (not served): no platform app is installed here, so an
 * auth answers cancelled, unless a test's own call gave that platform a profile with
 * {@link #giveProfile}; then it answers complete with that profile, once.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** A test's own call: the profile the next auth of that platform answers with. */
    public static synchronized void giveProfile(SHARE_MEDIA platform, Map<String, String> profile) {
        profiles.put(platform, profile);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return profiles.containsKey(platform);
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        // Always false in this stub, unlike umeng, which reports whether the platform is already
        // authorized.
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = profiles.remove(platform);
        }
        listener.onStart(platform);
        if (profile == null) {
            listener.onCancel(platform, 2);
        } else {
            listener.onComplete(platform, 2, profile);
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        getPlatformInfo(activity, platform, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, 1, new java.util.HashMap<>());
        }
    }

    /**
     * Empty in this stub, unlike umeng, which passes the result on to the platform's pending
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
