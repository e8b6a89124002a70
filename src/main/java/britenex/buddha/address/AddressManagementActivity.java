package britenex.buddha.address;

import britenex.buddha.base.BaseActivity;

/** 地址管理: only named as an Intent target, so its plainest form. */
public class AddressManagementActivity extends BaseActivity {
}
