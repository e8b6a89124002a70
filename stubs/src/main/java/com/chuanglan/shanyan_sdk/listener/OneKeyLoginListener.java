package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the shanyan SDK's listener (not served). */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
