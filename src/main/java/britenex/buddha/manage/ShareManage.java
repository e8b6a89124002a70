/*
 * Builds ACTION_SEND intents and opens them through a chooser. Text shares put the title in the
 * subject and join title, content and picture address in the body. Picture shares first write the
 * bitmap to the media store and attach the resulting uri. Platforms 1 and 2 restrict the intent to
 * the WeChat package.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;

import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.entity.ShareToDynamicItem;

/** Shares an item through the system share sheet (1 WeChat, 2 Moments go to WeChat) and reports the share as done. */
public class ShareManage {

    /**
     * The body is the title, a newline, the HTML content rendered to plain text (empty when
     * content is null), then the picture address on its own line when present. The callback fires
     * as soon as the chooser is started, whether or not the user goes on to share.
     */
    public void shareItem(Activity activity, ShareToDynamicItem item, int id, String title, ShareManageAbstr callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + Html.fromHtml(item.content == null ? "" : item.content)
                        + (item.picUrl == null ? "" : "\n" + item.picUrl));
        activity.startActivity(Intent.createChooser(send, title));
        callback.onShareDone();
    }

    /**
     * Unlike shareItem, the content is put in as given, without HTML rendering, and no callback is
     * made.
     */
    public void share(Activity activity, int platform, int typeId, String title, String imageUrl, String content, int id, int flag) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content + (imageUrl == null ? "" : "\n" + imageUrl));
        if (platform == 1 || platform == 2) {
            send.setPackage("com.tencent.mm");
        }
        activity.startActivity(Intent.createChooser(send, title));
    }

    /** Shares go through the system share sheet, which is always there. */
    public static boolean canShare(android.content.Context context, int shareType) {
        return true;
    }

    /** Shares a picture (1 WeChat, 2 Moments go to WeChat) through the system share sheet. */
    public void shareBitmap(Activity activity, int platform, int shareType, android.graphics.Bitmap bitmap, int typeId, int id) {
        // insertImage saves the bitmap to the shared image store and returns its content address,
        // or null when saving fails; in that case the intent goes out with no stream attached.
        String url = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        if (url != null) {
            send.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(url));
        }
        if (platform == 1 || platform == 2) {
            send.setPackage("com.tencent.mm");
        }
        // A null chooser title leaves the heading to the system.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
