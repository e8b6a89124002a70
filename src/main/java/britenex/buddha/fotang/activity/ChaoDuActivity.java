package britenex.buddha.fotang.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fotang.fragment.ChaoDuFoFragment;

/** The deliverance (超度) page. */
public class ChaoDuActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotang);
        switchFragmentForReplace(R.id.fotang_container, new ChaoDuFoFragment());
    }
}
