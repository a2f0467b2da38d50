/*
 * Turns each text message from the receiver into a CastManager status update. It splits the
 * message on the pipe, and the first field chooses the status code.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

/**
 * Reads the receiver's messages on the app's namespace and hands the playback state to
 * CastManager: PLAYING|position|duration|id (3), PAUSED|position|duration|id (4), ENDED (5).
 */
public final class CastChannelListener implements Cast.MessageReceivedCallback {
    public final CastManager manager;

    public CastChannelListener(CastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        Log.d("apps_guides", "onMessageReceived: " + message);
        // The pipe is escaped because split takes a regex; for example "PAUSED|12|300|abc" gives
        // four fields and is reported as status 4 at 12 of 300.
        String[] parts = message.split("\\|");
        switch (parts[0]) {
            case "PLAYING":
                this.manager.updateStatus(3, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), parts[3]);
                break;
            case "PAUSED":
                this.manager.updateStatus(4, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), parts[3]);
                break;
            case "ENDED":
                // ENDED carries no fields, so position, duration and id are passed as 0, 0 and
                // null.
                this.manager.updateStatus(5, 0, 0, null);
                break;
            // Any other first field is ignored.
            default:
                break;
        }
    }
}
