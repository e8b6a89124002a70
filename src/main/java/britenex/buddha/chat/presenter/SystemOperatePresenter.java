/*
 * Reports operations straight back to the view without any server call: remove answers success at
 * once, with the position as the id. After cancel the view is dropped and remove does nothing.
 */
package britenex.buddha.chat.presenter;

import android.app.Activity;

import britenex.buddha.chat.interf.ISystemOperateV;

/** Operations on the notices list the view shows; remove(position) drops a row the server deleted. */
public class SystemOperatePresenter {
    /** The operation type of remove. */
    public static final int TYPE_REMOVE = 1;
    private ISystemOperateV view;

    public SystemOperatePresenter(Activity activity, ISystemOperateV view) {
        this.view = view;
    }

    public void remove(int position) {
        if (view != null) {
            view.onOperateResult(true, TYPE_REMOVE, position, "");
        }
    }

    public void cancel() {
        view = null;
    }
}
