/*
 * Shows a direct ad passed as JSON in the "ad_data" extra: six string fields are parsed into
 * NativeAdData, and a missing, malformed or incomplete payload closes the screen through
 * closeAndFinish before any layout is set. A valid ad fills the icon, title, body and call to
 * action, then shows either a video for ".mp4" media or an image banner. Clicks on the ad views
 * open the ad link; the close buttons and Back are routed through listeners that hold the activity
 * weakly. closeAndFinish reports the close to AdState's listener once and clears it.
 */
package iart.com.mymediation.interstitialsads;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evdaria.chromecastapps.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreparedListener;
import unnamed.CompletionListener;
import unnamed.NativeAdData;
import unnamed.ClickListener;
import unnamed.AdState;
import unnamed.LifecycleCallback;

public class DirectAdInterstitialActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAGS = 0;
    public NativeAdData adData;
    public VideoView mediaVideoView;
    public JSONObject adJson = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            String jsonInString = getIntent().getStringExtra("ad_data");
            if (jsonInString != null) {
                // Malformed JSON is only logged and leaves adJson null, which leads to
                // closeAndFinish below.
                adJson = new JSONObject(jsonInString);
            }
        }catch (JSONException e) {
            e.printStackTrace();
            Log.e("DirectAdInterstitialActivity", "Never should happen this exception");
        }
        // parse
        NativeAdData parsedAd;
        // getString throws if any of the six keys is absent, so one missing field discards the
        // whole ad.
        if (adJson != null) {
            try {
                parsedAd = new NativeAdData(4);
                parsedAd.title = adJson.getString("title");
                parsedAd.description = adJson.getString("description");
                parsedAd.cta = adJson.getString("CTA");
                parsedAd.icon = adJson.getString("icon");
                parsedAd.link = adJson.getString("link");
                parsedAd.media = adJson.getString("media");
            } catch (JSONException e) {
                Log.e("DirectAdInterstitialActivity", "Wrong json pargin direct ad");
                parsedAd = null;
            }
        } else {
            parsedAd = null;
        }
        adData = parsedAd;
        if (adData == null) {
            // Reached before setContentView, so the views are never set up; the close listener is
            // still notified.
            closeAndFinish();
            return;
        }

        setContentView(R.layout.activity_interstitial_direct_ad);

        ImageView iconImageView = (ImageView) findViewById(R.id.native_ad_icon);
        TextView titleTextView = (TextView) findViewById(R.id.native_ad_title);
        TextView bodyTextView = (TextView) findViewById(R.id.native_ad_body);
        TextView callToActionButton = (TextView) findViewById(R.id.native_ad_call_to_action);
        mediaVideoView = (VideoView) findViewById(R.id.native_ad_media_videoview);

        // The icon may name a bundled drawable or be a remote image
        int iconId = getResources().getIdentifier((String) adData.icon, "drawable", getPackageName());

        if (iconId > 0) {
            iconImageView.setImageResource(iconId);
        } else {
            Glide.with(this).load((String) adData.icon).into(iconImageView);
        }

        titleTextView.setText((String) adData.title);
        bodyTextView.setText((String) adData.description);
        callToActionButton.setText((String) adData.cta);
        iconImageView.setOnClickListener(this);
        titleTextView.setOnClickListener(this);
        callToActionButton.setOnClickListener(this);
        bodyTextView.setOnClickListener(this);
        // The suffix check is case-sensitive, so "clip.MP4" takes the image branch.
        if (!((String) adData.media).endsWith(".mp4")) {
            mediaVideoView.setVisibility(View.GONE);
            findViewById(R.id.muteunmute).setVisibility(View.GONE);
            findViewById(R.id.loading_progress).setVisibility(View.GONE);
            findViewById(R.id.native_ad_bigbanner).setVisibility(View.VISIBLE);
            Glide.with(this).load((String) adData.media).into((ImageView)findViewById(R.id.native_ad_bigbanner));
            // The banner opens the link like the other ad views.
            findViewById(R.id.native_ad_bigbanner).setOnClickListener(this);
        } else {
            String media = (String) adData.media;
            try {
                getWindow().setFormat(PixelFormat.TRANSLUCENT);
                Uri video = Uri.parse(media);
                mediaVideoView.setVideoURI(video);
                mediaVideoView.requestFocus();
                mediaVideoView.setOnPreparedListener(new PreparedListener(this));
                mediaVideoView.setOnCompletionListener(new CompletionListener(this));
            } catch (Exception e) {
                throw null;
            }
        }

        TextView closeButton = (TextView) findViewById(R.id.close_interstitial_btn);
        closeButton.setText(getString(R.string.not_interested_ad));

        WeakReference<DirectAdInterstitialActivity> activityRef = new WeakReference<>(this);

        // One listener serves both close controls.
        ClickListener closeListener = new ClickListener(activityRef, 6);
        findViewById(R.id.close_interstitial_btn).setOnClickListener(closeListener);
        View closeInterstitial = findViewById(R.id.close_interstitial);
        closeInterstitial.setOnClickListener(closeListener);

        LifecycleCallback activityListener = new LifecycleCallback(2, activityRef);

        // The callback is tied to this activity's lifecycle and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, activityListener);

    }

    @Override
    public void onClick(View v) {
        // Shared handler for the icon, title, body, call to action and banner.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) adData.link));
        // Needed to start the browser in its own task.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(browserIntent, null);
    }

    public final void closeAndFinish() {
        if (AdState.listener != null) {
            AdState.listener.onAdClosed();
        }
        // Clearing the static listener means a second close does not report again and nothing
        // keeps the listener alive.
        AdState.listener = null;
        mediaVideoView = null;
        finish();
    }
}
