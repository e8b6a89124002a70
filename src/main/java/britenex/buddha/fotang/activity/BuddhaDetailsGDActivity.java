package britenex.buddha.fotang.activity;

import britenex.buddha.base.BaseActivity;

/** A buddha's details (extras "type", "buddha_details", "fo_tang_buddha_bean"). */
public class BuddhaDetailsGDActivity extends BaseActivity {
}
