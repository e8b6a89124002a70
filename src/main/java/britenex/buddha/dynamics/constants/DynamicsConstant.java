/*
 * Turns app items into ShareToDynamicItem objects for sharing. dayPushShareItem copies a DayPush's
 * title, HTML contents and picture address field by field into a new item.
 */
package britenex.buddha.dynamics.constants;

import android.app.Activity;

import britenex.buddha.entity.DayPush;
import britenex.buddha.entity.ShareToDynamicItem;

/** Builds what a share sends from the app's items. */
public class DynamicsConstant {

    /** A daily push as a share: its title, its text and its picture. */
    public static ShareToDynamicItem dayPushShareItem(Activity activity, DayPush dayPush) {
        ShareToDynamicItem item = new ShareToDynamicItem();
        item.title = dayPush.getTitle();
        item.content = dayPush.getContents();
        item.picUrl = dayPush.getPicUrls();
        return item;
    }
}
