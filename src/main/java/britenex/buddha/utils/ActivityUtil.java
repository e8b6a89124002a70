/*
 * Builds an explicit Intent for the screen, adds any extras, and starts it from the given context;
 * startActivityWithBundle behaves the same as the three-argument startActivity.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Starts the app's screens. */
public class ActivityUtil {

    public static void startActivity(Context context, Class<?> screen) {
        startActivity(context, screen, null);
    }

    public static void startActivity(Context context, Class<?> screen, Bundle extras) {
        Intent intent = new Intent(context, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityWithBundle(Context context, Class<?> screen, Bundle extras) {
        startActivity(context, screen, extras);
    }
}
