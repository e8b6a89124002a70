package britenex.buddha.temple;

import britenex.buddha.base.BaseActivity;

/** A screen the app opens by name; its content is not part of this build. */
public class ActiveFeedBack extends BaseActivity {
}
