package com.umeng.socialize.bean;

/** Stand-in for umeng's platforms (not served). */
public enum SHARE_MEDIA {
    /**
     * Only five platforms here, while umeng's enum lists many more.
     */
    WEIXIN, QQ, SINA, FACEBOOK, TWITTER
}
