/*
 * Switches one container between the two note lists on each tab tap and marks the tapped tab
 * selected; the first tab opens on create.
 */
package britenex.buddha.pool.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.pool.fragment.ReleaseNotesFragment;

/** The release notes: two tabs, mine (0) and all (1). */
public class ReleaseNotesActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_notes);
        findViewById(R.id.notes_tab_mine).setOnClickListener(v -> show(0));
        findViewById(R.id.notes_tab_all).setOnClickListener(v -> show(1));
        show(0);
    }

    private void show(int type) {
        findViewById(R.id.notes_tab_mine).setSelected(type == 0);
        findViewById(R.id.notes_tab_all).setSelected(type == 1);
        // A new fragment is built on every tap, even on the tab already shown.
        switchFragmentForReplace(R.id.notes_container, ReleaseNotesFragment.newInstance(type));
    }
}
