package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;

/** Shares a text with a picture link to the platform picked (1 WeChat, 2 Moments) through the system. */
public class ShareManage {

    public void share(Activity activity, int platform, int typeId, String title, String imageUrl, String content, int id, int flag) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content + (imageUrl == null ? "" : "\n" + imageUrl));
        if (platform == 1 || platform == 2) {
            send.setPackage("com.tencent.mm");
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
