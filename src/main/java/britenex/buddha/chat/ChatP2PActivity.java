package britenex.buddha.chat;

import britenex.buddha.base.BaseActivity;

/** 在线客服: only named as an Intent target, so its plainest form. */
public class ChatP2PActivity extends BaseActivity {
}
