package britenex.buddha.center.activity;

import britenex.buddha.base.BaseActivity;

/** 我的钱包: only named as an Intent target, so its plainest form. */
public class TicketHomeActivity extends BaseActivity {
}
