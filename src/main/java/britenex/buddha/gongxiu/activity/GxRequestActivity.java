package britenex.buddha.gongxiu.activity;

import britenex.buddha.base.BaseActivity;

/** A screen the app opens by name; its content is not part of this build. */
public class GxRequestActivity extends BaseActivity {
}
