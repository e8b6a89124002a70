package britenex.buddha.chat;

import britenex.buddha.base.BaseActivity;

/** 聊天设置: only named as an Intent target, so its plainest form. */
public class ChatSettingActivity extends BaseActivity {
}
