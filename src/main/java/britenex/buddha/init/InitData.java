/*
 * A process-wide singleton that runs start-up work in two steps. initBasics publishes the
 * application context and screen size to MainApplication's static fields, and initServices
 * connects chat and starts its heartbeat when a token is stored. It holds the application context
 * rather than the caller's, so no Activity is retained.
 */
package britenex.buddha.init;

import android.content.Context;

import britenex.buddha.MainApplication;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.Utils;

/** What the app sets up once the user has agreed to the privacy policy: its basics, then its services. */
public class InitData {
    private static InitData instance;
    private final Context context;

    private InitData(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads cannot create two instances; the context passed on later
     * calls is ignored.
     */
    public static synchronized InitData getInstance(Context context) {
        if (instance == null) {
            instance = new InitData(context);
        }
        return instance;
    }

    /** The application context and the screen's size, which the screens read from MainApplication. */
    public void initBasics() {
        MainApplication.appContext = context;
        MainApplication.screenWidth = Utils.getScreenWidth(context);
        MainApplication.screenHeight = Utils.getScreenHeight(context);
    }

    /** For a user who stays signed in (a kept token), the chat client and its heartbeat. */
    public void initServices() {
        if (!PreferencesUtils.getToken(context).isEmpty()) {
            UdpSocketClient chat = UdpSocketClient.getInstance(context);
            chat.connect(context);
            // The heartbeat starts only if connected is already true when connect returns;
            // otherwise nothing here starts it.
            if (chat.connected) {
                UdpHeartBeat.getInstance(context).start(context);
            }
        }
    }
}
