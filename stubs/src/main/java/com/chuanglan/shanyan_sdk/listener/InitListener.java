package com.chuanglan.shanyan_sdk.listener;

/** Stand-in for the shanyan SDK (not served): the answer to OneKeyLoginManager.init. */
public interface InitListener {
    void getInitStatus(int code, String result);
}
