/*
 * A screen with a single button that opens the system's wireless display or cast settings for
 * screen mirroring, plus an optional native ad card. onCreate makes sure app-wide initialization
 * has run, sets up the toolbar with an up button, wires the button and, when ads are enabled,
 * moves a cached ad view into the card; onDestroy destroys that ad. onClick resolves each settings
 * action to an activity of a system app through findSystemActivity and starts it by explicit class
 * name. After a successful start it sets RESULT_OK with a MIRRORING_STARTED extra.
 */
package com.evdaria.chromecastapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import unnamed.Diagnostics;
import unnamed.WindowStyler;

public class MirroringActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The native ad shown in the mirroring card
     */
    public NativeAdBuilder nativeAd;

    /**
     * Returns the first resolver, in queryIntentActivities order, whose app carries FLAG_SYSTEM,
     * or null if there is none. A package that cannot be found during the lookup is skipped.
     */
    public final ResolveInfo findSystemActivity(final Intent intent) {
        final PackageManager manager = this.getPackageManager();
        for (final ResolveInfo info : manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) try {
            if ((manager.getApplicationInfo(info.activityInfo.packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                return info;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return null;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.audio_and_video_cast) {
            // Only handlers from system apps are started, by explicit class name. The cast
            // settings action is tried only when the Wi-Fi display action starts nothing.
            Intent castIntent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            ResolveInfo topResolver = findSystemActivity(castIntent);

            if (topResolver != null) {
                try {
                    Intent resolverIntent = new Intent();
                    // Builds an explicit intent for the resolved component, flagged to start in a
                    // new task and to clear any activities above it.
                    resolverIntent.setClassName(topResolver.activityInfo.applicationInfo.packageName, topResolver.activityInfo.name);
                    resolverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(resolverIntent);
                        // Returns so the fallback is not tried. A SecurityException falls through
                        // to the cast settings attempt instead.
                        setResult(RESULT_OK, new Intent().putExtra("MIRRORING_STARTED", true));
                        return;
                    } catch (final SecurityException ignored) {
                    }
                } catch (final ActivityNotFoundException ignored) {
                }
            }

            // If this attempt also fails, no result is set and the screen stays open.
            castIntent = new Intent("android.settings.CAST_SETTINGS");
            topResolver = findSystemActivity(castIntent);

            if (topResolver != null) {
                try {
                    Intent resolverIntent = new Intent();
                    resolverIntent.setClassName(topResolver.activityInfo.applicationInfo.packageName, topResolver.activityInfo.name);
                    resolverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(resolverIntent);
                        setResult(RESULT_OK, new Intent().putExtra("MIRRORING_STARTED", true));
                    } catch (final SecurityException ignored) {
                    }
                } catch (final ActivityNotFoundException ignored) {
                }
            }
        } else {
            // Only the cast button has this listener, so any other id only logs a warning.
            Diagnostics.warn("Never should pass default in this switch");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The app-wide setup runs here when its flag shows it has not run yet. This happens before
        // prepareActivity and super.onCreate.
        if (!UILApplication.initialized) {
            Log.d("apps_guides", "Activity initializations not executed yet, running them now");
            UILApplication.runInitializations();
        }
        ((UILApplication) this.getApplication()).prepareActivity();
        // Window styling is applied before super.onCreate.
        WindowStyler.apply(this.getWindow());
        super.onCreate(savedInstanceState);
        // UI
        this.setContentView(R.layout.activity_mirroring);

        Toolbar toolbar = this.findViewById(R.id.my_toolbar);
        this.setSupportActionBar(toolbar);
        // Support Action Bar
        ActionBar actionBar = this.getSupportActionBar();
        // Support Action Bar configuration
        actionBar.setDisplayShowCustomEnabled(true);
        // The up button is handled in onOptionsItemSelected, which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(this.getString(R.string.casting_screen));

        // Initialize cast button

        View.OnClickListener button = this;
        this.findViewById(R.id.audio_and_video_cast).setOnClickListener(button);
        // Ads
        if (((UILApplication) this.getApplication()).adsEnabled()) {
            final ViewGroup navAdLayout = this.findViewById(R.id.ad_mirror_card);
            this.nativeAd = MyMNative.getInstance(this.getApplication(), "MIRRORING_NATIVE_EXPANDED", 2)
                    .getAd();
            // The cache hands out its first ads while they still load (no view yet): the card stays empty then.
            final View nativeAdView = this.nativeAd == null ? null : this.nativeAd.getAdView();
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the ad view is detached from any earlier card first.
            if (nativeAdView != null && nativeAdView.getParent() != null) {
                ViewGroup adParent = (ViewGroup) nativeAdView.getParent();
                adParent.removeView(nativeAdView);
            }
            if (nativeAdView != null) navAdLayout.addView(nativeAdView);
        }
    }

    // Free memory
    @Override
    public final void onDestroy() {
        super.onDestroy();
        NativeAdBuilder currentAdView = this.nativeAd;
        if (currentAdView != null) {
            // Destroys the ad and drops the reference, so a second call does nothing.
            currentAdView.destroy();
            this.nativeAd = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Close activity
            this.finish();
        }
        // Home finishes the activity but is still passed on to super, whose return value is used
        // for every item.
        return super.onOptionsItemSelected(item);
    }
}
