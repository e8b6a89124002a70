/*
 * Hosts the buddha picker in a single container.
 */
package britenex.buddha.fotang.activity;

import android.os.Bundle;

import java.util.ArrayList;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fotang.fragment.BuddhaSelectGDFragment;

/** The altar (佛堂): the buddhas to enshrine, filtered by its "fotang_type" (1 altar, 2 temple). */
public class FoTangActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);
        // A missing "fotang_type" extra defaults to 1, the altar. The fragment also gets null and
        // a new empty list. TempleActivity extends this class and so runs the same onCreate.
        switchFragmentForReplace(R.id.fotang_container, BuddhaSelectGDFragment.newInstance(
                getIntent().getIntExtra("fotang_type", 1), null, new ArrayList<Integer>()));
    }
}
