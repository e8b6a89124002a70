/*
 * Started service that opens the shared UdpSocketClient when it is not yet connected; binding
 * returns null.
 */
package britenex.buddha.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the chat client connected to the chat address kept in the settings. */
public class ChatHttpService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UdpSocketClient client = UdpSocketClient.getInstance(this);
        if (!client.connected) {
            client.connect(this);
        }
        // If the process is killed, the system does not restart this service until someone starts
        // it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
