/*
 * Holds one shared instance and a one-shot token: openLoginAuth reads the token and clears it, so
 * each token given serves one login only.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OnClickPrivacyListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Stand-in for the shanyan one-key login SDK (not served): there is no carrier here, so the auth page
 * answers "not available" (code 1023) unless a test's own call gave it a token with {@link #giveToken}.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private static String token;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    /** A test's own call: the token the next one-key login answers with (null: not available). */
    public static void giveToken(String oneKeyToken) {
        token = oneKeyToken;
    }

    /** init: there is no carrier here, so it answers "not available" (1023). */
    public void init(android.content.Context context, String appId, InitListener listener) {
        listener.getInitStatus(1023, "not available");
    }

    public void setOnClickPrivacyListener(OnClickPrivacyListener listener) {
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** Opens the auth page, then answers with the token (1000) or "not available". */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener open, OneKeyLoginListener login) {
        String t = token;
        token = null;
        if (t == null) {
            open.getOpenLoginAuthStatus(1023, "not available");
            return;
        }
        open.getOpenLoginAuthStatus(1000, "ok");
        login.getOneKeyLoginStatus(1000, t);
    }

    public void finishAuthActivity() {
    }
}
