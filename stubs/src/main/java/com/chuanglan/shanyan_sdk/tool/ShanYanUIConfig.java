package com.chuanglan.shanyan_sdk.tool;

/** Stand-in for the shanyan SDK's auth page look (not served); the stand-in shows no page. */
public class ShanYanUIConfig {
}
