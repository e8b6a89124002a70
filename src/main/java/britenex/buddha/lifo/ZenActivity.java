/*
 * An activity shell that places a ZenCenterActivity fragment in the window's content view.
 */
package britenex.buddha.lifo;

import android.os.Bundle;

import britenex.buddha.base.BaseActivity;

/** Hosts the meditation centre (ZenCenterActivity is a fragment) for the screens that start it. */
public class ZenActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after recreation the system restores the fragment, and
        // adding another would stack two.
        if (savedInstanceState == null) {
            switchFragmentForReplace(android.R.id.content, new ZenCenterActivity());
        }
    }
}
