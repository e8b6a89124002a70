package britenex.buddha.center.activity;

import britenex.buddha.base.BaseActivity;

/** The recharge screen: a plain screen here (the code only names it as an Intent target). */
public class RechargeHomeActivity extends BaseActivity {
}
