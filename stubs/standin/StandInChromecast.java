// Stand-in for a Chromecast receiver device on the local network, running the app's receiver: found through
// MediaRouter as one Cast route, it takes the sender's text commands on the app's namespace (urn:x-cast:<package>)
// and answers PLAYING|pos|dur|id each second while playing, PAUSED|pos|dur|id, and ENDED at the end.
package standin;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteDiscoveryRequest;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StandInChromecast {
    private static final String TAG = "StandInChromecast";
    public static final String DEVICE_ID = "standin-chromecast-1";
    public static final String FRIENDLY_NAME = "Living room TV";
    static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";
    /** Every video this device plays lasts this many seconds (it has no video service to ask). */
    public static int videoLengthSeconds = 300;

    /** A connected sender: the device's answers arrive here, on the main thread. */
    public interface Sender {
        void onReceiverMessage(String namespace, String message);
    }

    private static StandInChromecast device;

    public final CastDevice castDevice = new CastDevice(DEVICE_ID, FRIENDLY_NAME);
    /** Every command the receiver took, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Sender sender;
    private String namespace;
    // the receiver's player: the loaded video, whether it plays, and its clock
    private String videoId;
    private boolean playing;
    private boolean ended;
    private int duration;
    private int startPosition;
    private long startedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (position() >= duration) {
                end();
                return;
            }
            answer(status());
            handler.postDelayed(this, 1000);
        }
    };

    private StandInChromecast() {
    }

    /** The device as the Cast framework finds it on the network: its route joins the router once. */
    public static synchronized StandInChromecast discover(Context context, MediaRouter router) {
        if (device == null) {
            device = new StandInChromecast();
            router.addProvider(device.new RouteProvider(context.getApplicationContext()));
        }
        return device;
    }

    /** The device with this id, or null when none was found. */
    public static synchronized StandInChromecast find(String deviceId) {
        return device != null && device.castDevice.getDeviceId().equals(deviceId) ? device : null;
    }

    public synchronized boolean connect(Sender sender) {
        this.sender = sender;
        return true;
    }

    /** The sender leaves; with stopApp the receiver stops its video too. */
    public synchronized void disconnect(Sender sender, boolean stopApp) {
        if (this.sender != sender) {
            return;
        }
        if (stopApp) {
            stopPlayer();
        }
        this.sender = null;
    }

    /** A command from the connected sender; false when the sender is not connected. */
    public synchronized boolean receive(Sender from, String namespace, String message) {
        if (from != sender) {
            return false;
        }
        this.namespace = namespace;
        received.add(message);
        Log.d(TAG, "received " + message);
        String[] parts = message.split("\\|");
        switch (parts[0]) {
            case "PLAY":
                load(parts[1], parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
                break;
            case "PLAYURL":
                load(parts[1], 0);
                break;
            case "PAUSE":
                if (videoId != null && playing) {
                    startPosition = position();
                    playing = false;
                    handler.removeCallbacks(tick);
                    answer(status());
                }
                break;
            case "RESUME":
                if (videoId != null && !playing && !ended) {
                    play(startPosition);
                }
                break;
            case "STOP":
                if (videoId != null && !ended) {
                    end();
                }
                break;
            case "BACK":
                seek(position() - Integer.parseInt(parts[1]));
                break;
            case "SEEK":
                seek(Integer.parseInt(parts[1]));
                break;
            case "CURRENTPLAYINGSTATUS":
                if (ended) {
                    answer("ENDED");
                } else if (videoId != null) {
                    answer(status());
                }
                break;
            default:
                Log.d(TAG, "unknown command " + message);
                break;
        }
        return true;
    }

    /** The position of the receiver's player, in seconds. */
    public synchronized int position() {
        if (!playing) {
            return startPosition;
        }
        int position = startPosition + (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        return Math.min(position, duration);
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized String currentVideoId() {
        return videoId;
    }

    private void load(String id, int position) {
        videoId = id;
        duration = videoLengthSeconds;
        ended = false;
        play(Math.max(0, Math.min(position, duration)));
    }

    private void play(int position) {
        handler.removeCallbacks(tick);
        startPosition = position;
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        tick.run();
    }

    private void seek(int position) {
        if (videoId == null || ended) {
            return;
        }
        position = Math.max(0, Math.min(position, duration));
        if (playing) {
            play(position);
        } else {
            startPosition = position;
            answer(status());
        }
    }

    private void end() {
        handler.removeCallbacks(tick);
        startPosition = duration;
        playing = false;
        ended = true;
        answer("ENDED");
    }

    private void stopPlayer() {
        handler.removeCallbacks(tick);
        videoId = null;
        playing = false;
        ended = false;
        startPosition = 0;
    }

    private String status() {
        return (playing ? "PLAYING|" : "PAUSED|") + position() + "|" + duration + "|" + videoId;
    }

    /** Answers reach the sender like network messages: later, on the main thread. */
    private void answer(final String message) {
        final Sender to = sender;
        final String ns = namespace;
        if (to == null || ns == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                to.onReceiverMessage(ns, message);
            }
        });
    }

    /** The device's route: a Cast route that can run any receiver app the sender asks for. */
    private final class RouteProvider extends MediaRouteProvider {
        RouteProvider(Context context) {
            super(context);
            publish(Collections.<String>emptyList());
        }

        @Override
        public void onDiscoveryRequestChanged(MediaRouteDiscoveryRequest request) {
            List<String> categories = request != null ? request.getSelector().getControlCategories() : Collections.<String>emptyList();
            publish(categories);
        }

        private void publish(List<String> requested) {
            Set<String> categories = new LinkedHashSet<>();
            categories.add(CATEGORY_CAST);
            for (String category : requested) {
                if (category.startsWith(CATEGORY_CAST + "/")) {
                    categories.add(category);
                }
            }
            IntentFilter filter = new IntentFilter();
            for (String category : categories) {
                filter.addCategory(category);
            }
            Bundle extras = new Bundle();
            castDevice.putInBundle(extras);
            MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(DEVICE_ID, FRIENDLY_NAME)
                    .setDescription("Chromecast")
                    .addControlFilter(filter)
                    .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                    .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                    .setEnabled(true)
                    .setExtras(extras)
                    .build();
            setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return DEVICE_ID.equals(routeId) ? new RouteController() {
            } : null;
        }
    }
}
