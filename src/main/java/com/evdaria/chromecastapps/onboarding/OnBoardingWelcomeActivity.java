/*
 * Reads the screen number from the intent, fills the headline, subheadline and button text and
 * picks the matching bundled video, then plays it muted from audio focus and hands the screen
 * number to the continue click handler. Screen 1 uses the first text set and the animated icon
 * video; any other number uses the second set and the billing video.
 */
package com.evdaria.chromecastapps.onboarding;

import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import com.evdaria.chromecastapps.R;

import unnamed.WelcomeClick;
import unnamed.WelcomeVideoPrepared;
import unnamed.ErrorListener;

/**
 * Welcome screen with a short video. The "screen" extra selects
 * which texts and video are shown.
 */
public class OnBoardingWelcomeActivity extends AppCompatActivity {
    public static final int DEFAULT_SCREEN = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_welcome);
        getWindow().setStatusBarColor(Color.BLACK);
        Window window = getWindow();
        // Light status bar icons on the black status bar (the compat controller picks the
        // implementation for the API level).
        new WindowInsetsControllerCompat(window, getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        // With no extra the default is DEFAULT_SCREEN + 1, which is 1, so the first screen is
        // shown.
        int screenNumber = getIntent().getIntExtra("screen", DEFAULT_SCREEN + 1);

        TextView welcomeHeadline = findViewById(R.id.welcome_headline);
        TextView welcomeSubheadline = findViewById(R.id.welcome_subheadline);
        TextView welcomeButtonText = findViewById(R.id.welcome_button_text);

        // Any value other than 1, including 0, selects the second text set.
        if (screenNumber == 1) {
            welcomeHeadline.setText(R.string.welcome_headline_1);
            welcomeSubheadline.setText(R.string.welcome_subheadline_1);
            welcomeButtonText.setText(R.string.welcome_button_1);
        } else {
            welcomeHeadline.setText(R.string.welcome_headline_2);
            welcomeSubheadline.setText(R.string.welcome_subheadline_2);
            welcomeButtonText.setText(R.string.welcome_button_2);
        }

        VideoView videoView = findViewById(R.id.welcome_videoview);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On API 26 and above the video does not request audio focus, so other audio playback
            // is not interrupted; older versions skip this call.
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }

        int videoResourceId = screenNumber == 1 ? R.raw.animated_icon : R.raw.billing_video;
        Uri videoResource = Uri.parse("android.resource://" +
                getPackageName() + "/" + videoResourceId);
        videoView.setVideoURI(videoResource);
        videoView.requestFocus();

        View videoFrameLayout = findViewById(R.id.welcome_video_framelayout);
        videoView.setOnPreparedListener(new WelcomeVideoPrepared(videoFrameLayout, videoView));

        videoView.setOnErrorListener(new ErrorListener(videoView, 1));
        videoView.start();

        View continueButton = findViewById(R.id.btn_welcome_continue);
        // The click handler receives both the current screen number and DEFAULT_SCREEN.
        continueButton.setOnClickListener(new WelcomeClick(screenNumber, DEFAULT_SCREEN, this));
    }
}
