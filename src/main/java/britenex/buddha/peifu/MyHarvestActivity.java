package britenex.buddha.peifu;

import britenex.buddha.base.BaseActivity;

/** Opened from the merit tree; the first commit names it only as the Intent's target. */
public class MyHarvestActivity extends BaseActivity {
}
