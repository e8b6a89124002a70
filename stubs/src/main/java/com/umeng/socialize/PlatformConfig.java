package com.umeng.socialize;

/** Stand-in for umeng's platform keys (not served): keeps the WeChat app id. */
public class PlatformConfig {
    public static String weixinId;

    public static void setWeixin(String id, String secret) {
        // The secret is dropped in this stub, unlike umeng, which keeps it with the id.
        weixinId = id;
    }
}
