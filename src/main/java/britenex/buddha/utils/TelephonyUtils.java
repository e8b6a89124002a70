/*
 * Registers one call-state listener with the telephony service and calls the caller's StopListener
 * whenever the phone leaves the idle state. The listener sits in a static field, so however many
 * instances exist, a new listenForCalls replaces the previous registration instead of adding a
 * second one.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Tells its listener when a phone call rings or starts, so playing stops. */
public class TelephonyUtils {
    private final Context context;
    private static PhoneStateListener activeListener;

    public interface StopListener {
        void stop();
    }

    public TelephonyUtils(Context context) {
        this.context = context;
    }

    public void listenForCalls(final StopListener listener) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (activeListener != null) {
            manager.listen(activeListener, PhoneStateListener.LISTEN_NONE);
        }
        activeListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // Ringing and off-hook both count; only a return to idle is ignored.
                if (state != TelephonyManager.CALL_STATE_IDLE) {
                    listener.stop();
                }
            }
        };
        manager.listen(activeListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
