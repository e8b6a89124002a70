/*
 * Chooses one of two fragments at start. With an ExcessItemBean extra it shows that person's
 * memorial; without one it shows the general deliverance page.
 */
package britenex.buddha.fotang.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.fotang.fragment.ChaoDuFoFragment;
import britenex.buddha.fotang.fragment.JiSiFragment;

/** The deliverance (超度) page; given one to remember (extra "excessItemBean"), their memorial altar. */
public class ChaoDuActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);
        // getSerializableExtra returns null when no "excessItemBean" extra was passed, and that
        // null selects ChaoDuFoFragment.
        ExcessItemBean item = (ExcessItemBean) getIntent().getSerializableExtra("excessItemBean");
        // The fragment replaces whatever the container held, so only one shows at a time.
        switchFragmentForReplace(R.id.fotang_container, item != null ? JiSiFragment.newInstance(item) : new ChaoDuFoFragment());
    }
}
