package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for umeng's UMShareAPI (not served): the share and sign-in SDK's entry. Only the members
 * the app calls; shares here go through the system share sheet, so there is no result to take.
 */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
