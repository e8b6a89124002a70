/*
 * Base for the app's screens: it hides the title bar and offers an optional full-screen layout,
 * fragment replacement, toasts and one reusable modal loading dialog. It also hands permission
 * results on to GCPermission. Subclasses call showLoading and dismissLoading around their work;
 * onDestroy hides any dialog still up.
 */
package britenex.buddha.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The screens' base: shows toasts and the loading spinner. */
public abstract class BaseActivity extends FragmentActivity {
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and every setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /** Sets the layout; with fullScreen the content draws under the status bar. */
    public void setContentView(int layoutResID, boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(layoutResID);
    }

    public void switchFragmentForReplace(int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw once state is saved; the replacement may then be
        // lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void showLoading() {
        // One dialog is built lazily and reused; being not cancelable, back cannot hide it, only
        // dismissLoading can.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.show();
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        britenex.buddha.gc.GCPermission.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        dismissLoading();
        super.onDestroy();
    }
}
