/*
 * Builds a GCDialog and docks its window at the bottom of the screen. setOnClickListener is
 * overridden only to return GCCityDialog, so chained calls keep this type.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

/** The region pickers' dialog, docked at the bottom of the screen. */
public class GCCityDialog extends GCDialog {
    public GCCityDialog(Activity activity, int type, int index) {
        super(activity);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public GCCityDialog setOnClickListener(int id, View.OnClickListener listener) {
        super.setOnClickListener(id, listener);
        return this;
    }
}
