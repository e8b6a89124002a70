package britenex.buddha.temple;

import britenex.buddha.base.BaseActivity;

/** The feedback of an activity or release (extras "ListFeedback", "title"). */
public class ActiveFeedBack extends BaseActivity {
}
