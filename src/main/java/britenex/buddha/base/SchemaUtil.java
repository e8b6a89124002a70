/*
 * Maps a notice type id to an activity class name and starts it, adding extras where the target
 * takes them.
 */
package britenex.buddha.base;

import android.content.Context;
import android.content.Intent;

import britenex.buddha.exception.ExCatch;

/**
 * Jumps to the screen a type id names (the ids the notices use: 10 listen, 13 altar, 14 zen, 15 wish
 * tree, 17 temple news, 29 merit tree). Screens are named by class, so a
 * type whose screen is not in the app does nothing.
 */
public class SchemaUtil {

    public static void openScreen(Context context, int typeId, boolean fromPush) {
        String screen;
        Intent intent = new Intent();
        switch (typeId) {
            case 10:
                screen = "britenex.activity.MusicActivity";
                break;
            case 13:
            case 17:
                // 13 and 17 share a case: 13 opens FoTangActivity with fotang_type 1, and 17 opens
                // TempleActivity with fotang_type 2.
                screen = typeId == 13 ? "britenex.buddha.fotang.activity.FoTangActivity" : "britenex.buddha.fotang.activity.TempleActivity";
                intent.putExtra("fotang_type", typeId == 13 ? 1 : 2);
                break;
            case 14:
                screen = "britenex.buddha.lifo.ZenActivity";
                break;
            case 15:
                screen = "britenex.buddha.lifo.WishTreeActivity";
                break;
            case 29:
                screen = "britenex.buddha.peifu.PeifuNewActivity";
                break;
            default:
                // Unknown ids return before any Intent is started.
                return;
        }
        try {
            intent.setClassName(context, screen);
            // A Context that is not an Activity has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK; from an Activity the screen joins the caller's task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
