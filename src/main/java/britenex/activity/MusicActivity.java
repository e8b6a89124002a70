/*
 * Hosts a MusicFragment: onCreate inflates activity_music, binds views, then replaces the
 * R.id.music container with a new fragment.
 */
package britenex.activity;

import android.os.Bundle;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.MusicFragment;

import butterknife.ButterKnife;

import gdwh.jxmy.R;

public class MusicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music, false);
        ButterKnife.bind(this);
        switchFragmentForReplace(R.id.music, new MusicFragment());
    }

}
