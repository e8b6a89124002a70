/*
 * Finds which of the asked permissions are missing and asks the system for those. The callback is
 * kept in a single shared instance until the activity forwards its onRequestPermissionsResult here
 * with REQUEST_CODE. Only one request can wait at a time: a second request before the answer
 * replaces the first callback, which then never hears back.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.gc.interf.GCPermissionCall;

/** Asks for runtime permissions and answers the caller once the user has decided. */
public class GCPermission {
    public static final int REQUEST_CODE = 0x6c;
    private static final GCPermission instance = new GCPermission();
    /**
     * Set only while a system prompt is awaited. It is cleared before the callback runs, so a new
     * request made from inside that callback is kept.
     */
    private GCPermissionCall pending;

    public static GCPermission getInstance() {
        return instance;
    }

    /** Answers at once when all are granted; otherwise asks, and the activity's result answers. */
    public void requestPermissions(Activity activity, GCPermissionCall call, String... permissions) {
        // Example: asked for two permissions with the first already granted, only the second is
        // requested. With no permissions given, missing stays empty and the answer is true at
        // once.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            call.onResult(true);
            return;
        }
        pending = call;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        // An empty result array, which the system sends when the request is interrupted, counts as
        // denied; otherwise every entry must be granted.
        boolean allowed = grantResults.length > 0;
        for (int r : grantResults) {
            allowed &= r == PackageManager.PERMISSION_GRANTED;
        }
        GCPermissionCall call = pending;
        pending = null;
        call.onResult(allowed);
    }

    /** Permissions are asked in place (requestPermissions), never through a screen, so no screen result is awaited. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, android.content.Intent data) {
    }
}
