package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the shanyan SDK's listener (not served). */
public interface OnClickPrivacyListener {
    void getOnClickPrivacyStatus(int code, String result, String operator);
}
