// Stand-in for com.google.android.gms.cast.framework.CastSession (play-services-cast-framework): a session with one
// receiver device; text messages go to the device on a namespace and its answers come back to that namespace's callback.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.StandInChromecast;

public class CastSession extends Session {
    private static final String NAMESPACE_PREFIX = "urn:x-cast:";

    private final CastDevice castDevice;
    private final StandInChromecast receiver;
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new HashMap<>();
    final StandInChromecast.Sender link = new StandInChromecast.Sender() {
        @Override
        public void onReceiverMessage(String namespace, String message) {
            Cast.MessageReceivedCallback callback = callbacks.get(namespace);
            if (callback != null && isConnected()) {
                callback.onMessageReceived(castDevice, namespace, message);
            }
        }
    };

    CastSession(String sessionId, CastDevice castDevice, StandInChromecast receiver) {
        super(sessionId);
        this.castDevice = castDevice;
        this.receiver = receiver;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) throws IOException {
        checkNamespace(namespace);
        if (!isConnected()) {
            throw new IllegalStateException("Not connected to a device");
        }
        callbacks.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(String namespace) throws IOException {
        checkNamespace(namespace);
        callbacks.remove(namespace);
    }

    /** Sends the text to the receiver; the result tells whether the device took it. */
    public PendingResult<Status> sendMessage(String namespace, String message) {
        checkNamespace(namespace);
        if (!isConnected()) {
            return new SentResult(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Not connected to a device"));
        }
        boolean taken = receiver.receive(link, namespace, message);
        return new SentResult(taken ? Status.RESULT_SUCCESS : new Status(CommonStatusCodes.NETWORK_ERROR, "The device did not take the message"));
    }

    private static void checkNamespace(String namespace) {
        if (namespace == null || !namespace.startsWith(NAMESPACE_PREFIX) || namespace.length() == NAMESPACE_PREFIX.length()) {
            throw new IllegalArgumentException("Invalid namespace: " + namespace);
        }
    }

    /** A send that is already done: its callback runs on the main thread. */
    private static final class SentResult extends PendingResult<Status> {
        private final Status status;
        private boolean canceled;

        SentResult(Status status) {
            this.status = status;
        }

        @Override
        public Status await() {
            return status;
        }

        @Override
        public Status await(long time, TimeUnit unit) {
            return status;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super Status> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(status);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super Status> callback, long time, TimeUnit unit) {
            // Ignores the time limit, since the status here is already settled and cannot time
            // out.
            setResultCallback(callback);
        }
    }
}
