package britenex.buddha.bell;

import britenex.buddha.base.BaseActivity;

/** 晨钟暮鼓: only named as an Intent target, so its plainest form. */
public class BellDrumActivity extends BaseActivity {
}
