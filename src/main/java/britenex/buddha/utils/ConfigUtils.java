/*
 * Builds a new ShanYanUIConfig with its default settings on every call, with nothing set on it.
 */
package britenex.buddha.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/** The one-key login's auth page look. */
public class ConfigUtils {
    public static ShanYanUIConfig getLoginUiConfig(Context context) {
        return new ShanYanUIConfig();
    }
}
