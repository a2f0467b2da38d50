/*
 * Confirmation screen shown before the app hands a URL to Google Play or YouTube. It reads
 * app_url, app_icon, app_name and is_video from saved state or, on first creation, from the intent
 * extras. If the ASK_AGAIN preference is true, the URL opens straight away. Otherwise the screen
 * shows the icon, name and buttons: yes logs the action, may store the preference and opens the
 * URL with ACTION_VIEW, while no and close only finish. When ads are enabled, a cached native ad
 * is appended unless its type is 1. showErrorDialog covers devices where no activity handles the
 * URL.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

public class GotoPlay extends Activity {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String app_url;
    private String app_icon;
    private String app_name;
    /**
     * Picks the yes button's text, YouTube when true and Google Play otherwise. It is set from
     * getBoolean, which defaults to false, so it is non-null after onCreate.
     */
    private Boolean is_video;

    /**
     * Preference key whose true value means the confirmation is skipped and the URL opens at once.
     */
    public static final String  ASK_AGAIN = "ask_again";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same four keys that onCreate reads, so saved state and intent extras
        // share one format.
        outState.putString("app_url", app_url);
        outState.putString("app_icon", app_icon);
        outState.putString("app_name", app_name);
        outState.putBoolean("is_video", is_video);
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null){
            savedInstanceState = getIntent().getExtras();
        }

        app_url = savedInstanceState.getString("app_url");
        app_icon = savedInstanceState.getString("app_icon");
        app_name = savedInstanceState.getString("app_name");
        is_video = savedInstanceState.getBoolean("is_video");

        // Click handlers reach the activity through this weak reference and do nothing once it has
        // been collected.
        final WeakReference<Activity> activityRef = new WeakReference<Activity>(this);

        // finish only schedules the activity to close, so the rest of onCreate still runs.
        if (app_url == null){
            // This intent must be launched with arguments
            finish();
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With the opt-out stored, the URL opens and the activity finishes, but the layout below
        // is still set up because finish does not stop onCreate. If no app can handle the URL, the
        // error dialog appears instead.
        if (sharedPreferences.getBoolean(ASK_AGAIN,false)){
            ((UILApplication) getApplication()).userAction("download_dialog_dont_ask_again_checked",app_url);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_url)));
                finish();
            } catch ( ActivityNotFoundException e){
                showErrorDialog(GotoPlay.this);
            }
        }
        setContentView(R.layout.activity_goto_googleplay);
        findViewById(R.id.close_dialog_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity current_activity = activityRef.get();
                if(current_activity != null){
                    current_activity.finish();
                }
            }
        });
        String message = getString(R.string.you_are_leaving);
        // Replaces the %current_app_name% placeholder in the string resource with this app's name.
        message = message.replace("%current_app_name%",getString(R.string.app_name));
        TextView leaving_textview = (TextView)findViewById(R.id.leaving_textview);
        leaving_textview.setText(message);

        ImageView app_icon_goto = (ImageView) findViewById(R.id.app_icon_goto);
        // Glide loads the icon URL asynchronously into the ImageView, scaled to fit-center and
        // shown with a cross-fade.
        Glide
                .with(GotoPlay.this)
                .load(app_icon)
                .apply(RequestOptions.fitCenterTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(app_icon_goto);

        TextView downloading_appname = (TextView) findViewById(R.id.downloading_appname);
        downloading_appname.setText(app_name);

        TextView yes_goto = (TextView) findViewById(R.id.yes_goto);
        if (is_video){
            yes_goto.setText(getString(R.string.yes_goto_youtube));
        }else{
            yes_goto.setText(getString(R.string.yes_goto_play));
        }
        yes_goto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity current_activity = activityRef.get();
                if (current_activity != null){
                    ((UILApplication) getApplication()).userAction("download_dialog_answer_yes",app_url);
                    // A ticked box only ever stores true, and an unticked box leaves any stored
                    // value alone. commit writes synchronously, so the flag is saved before the
                    // activity leaves.
                    if (((CheckBox)findViewById(R.id.ask_again_cb)).isChecked()){
                        editor = sharedPreferences.edit();
                        editor.putBoolean(ASK_AGAIN, true);
                        editor.commit();
                    }
                    // If no activity handles the URL, the error dialog is shown and this screen
                    // stays until the dialog's button is pressed.
                    try {
                        current_activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app_url)));
                        current_activity.finish();
                    } catch ( ActivityNotFoundException e){
                        showErrorDialog(GotoPlay.this);
                    }
                }
            }
        });

        View no_back = findViewById(R.id.no_back);
        no_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity current_activity = activityRef.get();
                if (current_activity != null){
                    ((UILApplication) getApplication()).userAction("download_dialog_answer_no",app_url);
                    current_activity.finish();
                }
            }
        });

        if (((UILApplication) getApplication()).areAdsEnabled()){
            // The application-wide cache may have no ad ready, in which case nothing is added.
            NativeAd nativeAd = UILApplication.native_ad_cache.getAd();
            if (nativeAd != null){
                // Type 1 is a native express ad
                if (nativeAd.getType() == 1){
                    Log.w("apps_guides","Natieve exprees ads check the screen width to show ads." +
                            " It'd appear blank in this kind of dialogs");
                }else{
                    LinearLayout google_ad_container_dialog_downloading_app =
                    (LinearLayout) findViewById(R.id.dialog_content_linearlayout);
                    google_ad_container_dialog_downloading_app.addView(nativeAd.getAdView());
                }
            }
        }
    }

    /**
     * Uses the Material alert theme on API 21 and above and the default theme below. The positive
     * button finishes the given activity through a weak reference, so dismissing the error also
     * closes that screen. Being static, it can be called with any activity.
     */
    protected static void showErrorDialog(Activity c) {

        AlertDialog.Builder builder;
        if(Build.VERSION.SDK_INT >= 21){
            builder = new AlertDialog.Builder(c, android.R.style.Theme_Material_Dialog_Alert);
        }else{
            builder = new AlertDialog.Builder(c);
        }

        final WeakReference<Activity> activityRef = new WeakReference<Activity>(c);

        builder.setTitle("Google Play Error")
                .setMessage("It is impossible to open Google Play. Contact your device manufacturer.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Activity current_activity = activityRef.get();
                if (current_activity != null){
                    current_activity.finish();
                }
            }
        })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
