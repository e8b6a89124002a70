package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the shanyan SDK's listener (not served). */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
