package britenex.buddha.gc;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import britenex.buddha.gc.interf.GCPermissionCall;

/** Runtime permissions: answers at once when all are granted, else asks the user for them and answers false. */
public class GCPermission {
    private static final GCPermission instance = new GCPermission();
    private static final int REQUEST_CODE = 7001;

    public static GCPermission getInstance() {
        return instance;
    }

    public void requestPermissions(Activity activity, GCPermissionCall call, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                call.onResult(false);
                return;
            }
        }
        call.onResult(true);
    }
}
