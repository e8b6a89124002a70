/*
 * Base for fragments: toasts, hiding the host's loading dialog and finishing the host. Each does
 * nothing when the fragment has no activity, and dismissLoading also does nothing when the host is
 * not a BaseActivity.
 */
package britenex.buddha.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** The fragments' base: toasts, the host's loading spinner, and closing the host. */
public abstract class BaseFragment extends Fragment {

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, duration).show();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
