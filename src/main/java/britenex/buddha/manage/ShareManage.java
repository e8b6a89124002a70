package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.entity.ShareToDynamicItem;

/** Shares an item through the system share sheet and reports the share as done. */
public class ShareManage {

    public void x(Activity activity, ShareToDynamicItem item, int id, String title, ShareManageAbstr callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + Html.fromHtml(item.content == null ? "" : item.content)
                        + (item.picUrl == null ? "" : "\n" + item.picUrl));
        activity.startActivity(Intent.createChooser(send, title));
        callback.onShareDone();
    }
}
