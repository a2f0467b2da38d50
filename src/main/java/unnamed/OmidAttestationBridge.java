/*
 * One class implements many unrelated callback interfaces, and the final mode field picks how the
 * switching methods behave: which resource loader to create (modes 6 and 7), which media data
 * source to use (mode 17) and toString (mode 5). Attestation requests arrive through logEvent,
 * which reads the mechanism, version and arguments from JSON and starts an attestation run with
 * the application context. parseSettings turns a settings JSON into CrashSettings and fills
 * defaults for every absent field except features. The WebView start-up and speculative-loading
 * getters report nothing: null, false or an empty map.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.webkit.WebViewStartUpResult;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class OmidAttestationBridge implements DialogListener, SettingsParser, SpeculativeLoadingParametersBoundaryInterface, SequenceSplitStrategy, ResourceLoaderFactory, ByteSlicer, MediaSourceBinder, WebViewStartUpResult, LifecycleCallback, AnalyticsLogger {

    // Selects which of the behaviours implemented here this instance provides.
    public final int mode;

    public static OmidAttestationBridge instance;

    public OmidAttestationBridge(Context context) {
        // The context is ignored; this constructor always selects mode 22.
        this.mode = 22;
    }

    public OmidAttestationBridge(int mode) {
        this.mode = mode;
    }

    @Override
    public String getSessionId(){
        // Every mode returns the same fixed session id.
        return "omidJsAttestationListener";
    }

    @Override
    public void logEvent(String eventName, JSONObject eventData) {
        try {
            // Only "attest" events are handled and all others are ignored. A missing mechanism,
            // version or attestationArgs key makes getString or getJSONObject throw JSONException,
            // which the catch logs under the OMIDLIB tag and swallows.
            if ("attest".equals(eventName)){
                String mechanism = eventData.getString("mechanism");
                String version = eventData.getString("version");
                JSONObject attestationArgsJson = eventData.getJSONObject("attestationArgs");
                // The version is added to the converted argument map after conversion, so it
                // replaces any "version" entry that came from attestationArgs.
                HashMap<String,String> attestationArgs = ads_mobile_sdk.pe2.a(attestationArgsJson);
                attestationArgs.put("version", version);

                Context context = ads_mobile_sdk.wh1.b.a.getApplicationContext();
                AttestationRunner.run(context, mechanism, new ads_mobile_sdk.fa(attestationArgs));
            }
        } catch (Exception e) {
            Log.e("OMIDLIB","Error processing attestation request", e);
        }
    }


    public static ads_mobile_sdk.cs0 createMechanism(Context context, String mechanism) {
        try {
            // A mechanism object is created only when both arguments are non-null and the name
            // passes this exact-match check; every other case returns null, and so does a
            // constructor that throws, after logging.
            if (mechanism != null && context != null && "".equals(mechanism)) {

                return new ads_mobile_sdk.cs0(context);
            }
        } catch (Exception e) {
            Log.e("OMIDLIB","Error creating attestation mechanism: " + mechanism , e);
            return null;
        }
        return null;

    }

    private void initialize() {
    }

    private void release() {
    }

    public boolean isSpecialSequence(CharSequence charSequence) {
        return false;
    }

    /**
     * Each call returns a new SplitIterator over the given splitter and text, so iterators share
     * no position.
     */
    @Override
    public Iterator createIterator(SequenceSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(splitter, charSequence);
    }

    /**
     * None of the start-up timing or blocking-location getters below reports data; each returns
     * null.
     */
    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        return null;
    }

    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        return null;
    }

    @Override
    public boolean isJavaScriptEnabled() {
        return false;
    }

    /**
     * A new empty map is made on every call rather than returning null.
     */
    @Override
    public Map getAdditionalHeaders() {
        return new HashMap<>();
    }

    @Override
    public InvocationHandler getNoVarySearchData() {
        return null;
    }

    @Override
    public ResourceLoader createLoader(LoaderRegistry registry) {
        // Mode 6 builds a Uri-to-AssetFileDescriptor loader, mode 7 a Uri-to-InputStream loader,
        // and every other mode a RemoteUrl-to-InputStream loader; the second
        // DelegatingResourceLoader argument is 0 for the two Uri loaders and 1 otherwise.
        switch (this.mode) {
            case 6:
                return new DelegatingResourceLoader(registry.build(Uri.class, AssetFileDescriptor.class), 0);
            case 7:
                return new DelegatingResourceLoader(registry.build(Uri.class, InputStream.class), 0);
            default:
                return new DelegatingResourceLoader(registry.build(RemoteUrl.class, InputStream.class), 1);
        }
    }

    @Override
    public void setExtractorDataSource(MediaExtractor mediaExtractor, Object object) throws IOException {
        // The payload type must match the mode: mode 17 needs a ByteBuffer, wrapped in a
        // ByteBufferMediaSource, and any other mode needs a ParcelFileDescriptor whose raw
        // descriptor is passed on; a mismatch throws ClassCastException.
        switch (this.mode) {
            case 17:
                mediaExtractor.setDataSource(new ByteBufferMediaSource((ByteBuffer) object));
                return;
            default:
                mediaExtractor.setDataSource(((ParcelFileDescriptor) object).getFileDescriptor());
                return;
        }
    }

    @Override
    public void setRetrieverDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object object) {
        // Same mode-to-payload rule as the extractor variant, applied to the metadata retriever.
        switch (this.mode) {
            case 17:
                mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource((ByteBuffer) object));
                return;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) object).getFileDescriptor());
                return;
        }
    }

    @Override
    public CrashSettings parseSettings(OmidAttestationBridge sessionCallback, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // Defaults: cache 3600 seconds, upload rate 10.0 per minute, backoff base 1.2, backoff
        // step 60 seconds.
        int duration = json.optInt("cache_duration", 3600);
        double collection = json.optDouble("on_demand_upload_rate_per_minute", 10.0D);
        double backoff = json.optDouble("on_demand_backoff_base", 1.2D);
        int backoffTime = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Both branches give the same limit of 8 custom exception events when the key is missing,
        // whether or not a session object exists.
        SessionSettings sc = json.has("session") ? new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        JSONObject features = json.getJSONObject("features");

        // Report collection defaults on, while ANR and build id collection default off.
        boolean reports = features.optBoolean("collect_reports", true);
        boolean anrs = features.optBoolean("collect_anrs", false);
        boolean buildIds = features.optBoolean("collect_build_ids", false);

        FeatureFlags feat = new FeatureFlags(reports, anrs, buildIds,2);
        long expires;
        if (json.has("expires_at")) {
            // An explicit expires_at is used unchanged; a non-numeric value gives 0 through
            // optLong.
            expires = json.optLong("expires_at");
        } else {
            // Without an explicit expiry the settings stay valid for the cache duration in seconds.
            long cacheDuration = duration;
            // Example: the default 3600 seconds gives now plus 3,600,000 ms; because cacheDuration
            // is a long, the multiplication is done in long arithmetic.
            expires = System.currentTimeMillis() + (cacheDuration * 1000);
        }

        return new CrashSettings(expires, sc, feat, collection, backoff, backoffTime);
    }

    @Override
    public void reset() {
    }

    @Override
    public void flush() {
        switch (this.mode) {
        }
    }


    @Override
    public String toString() {
        // Mode 5 returns a fixed label; every other mode uses Object's default string.
        switch (this.mode) {
            case 5:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }


    @Override
    public byte[] copyRange(int start, int length, byte[] array) {
        // Copies length bytes from start into a new array, e.g. start 2 and length 3 yield bytes 2
        // to 4; a negative length throws NegativeArraySizeException, and a range past the source
        // end makes arraycopy throw IndexOutOfBoundsException.
        byte[] result = new byte[length];
        System.arraycopy(array, start, result, 0, length);
        return result;
    }


}
