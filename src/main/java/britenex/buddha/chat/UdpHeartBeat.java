/*
 * Process-wide singleton owning one daemon scheduler thread. It calls UdpSocketClient.send with
 * "heartbeat " plus MainApplication.token, first at once and then 30 seconds after each send
 * finishes. Each answer, or null when none came, lands in lastAnswer.
 */
package britenex.buddha.chat;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import britenex.buddha.MainApplication;

/** Tells the chat server every 30 seconds, over the chat client, that this session is still here. */
public class UdpHeartBeat {
    private static UdpHeartBeat instance;
    private ScheduledExecutorService timer;
    /** The chat server's last answer. */
    public volatile String lastAnswer;

    public static synchronized UdpHeartBeat getInstance(Context context) {
        if (instance == null) {
            instance = new UdpHeartBeat();
        }
        return instance;
    }

    public synchronized void start(final Context context) {
        // Stopping first means repeated start calls never leave two schedulers running.
        stop();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "UdpHeartBeat");
            // A daemon thread does not keep the JVM alive on its own.
            t.setDaemon(true);
            return t;
        });
        // The token is read on every tick, so a token changed after start is picked up without
        // restarting.
        timer.scheduleWithFixedDelay(() -> lastAnswer = UdpSocketClient.getInstance(context)
                .send("heartbeat " + MainApplication.token), 0, 30, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }
}
