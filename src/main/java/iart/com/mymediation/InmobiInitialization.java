package iart.com.mymediation;

import android.app.Application;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Initializes InMobi once with the account id (consent given, as for the other networks); its
 * requests wait for it.
 */
public class InmobiInitialization {
    private static final InitQueue queue = new InitQueue();

    public static void initialize(Application application, String accountId, Runnable onDone) {
        if (queue.enqueue(onDone)) {
            JSONObject consent = new JSONObject(Collections.singletonMap("gdpr_consent_available", true));
            InMobiSdk.init(application, accountId, consent, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    queue.done(error == null);
                }
            });
        }
    }
}
