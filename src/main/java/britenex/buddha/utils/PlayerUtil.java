/*
 * Keeps one static current Player shared by all callers. pauseOthers pauses it when a different
 * player takes over, while setCurrent only records the new one.
 */
package britenex.buddha.utils;

import britenex.buddha.widget.Player;

/** Lets one player sound at a time. */
public class PlayerUtil {
    private static Player current;

    /** Registers player as the one in use. */
    public static void setCurrent(Player player) {
        current = player;
    }

    /** Before player starts: pauses whichever other player was in use. */
    public static void pauseOthers(Player player) {
        if (current != null && current != player) {
            current.pause();
        }
        current = player;
    }
}
