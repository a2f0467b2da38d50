/*
 * Saves the user's Chromecast type on first run and moves on to the post list. onCreate draws the
 * screen edge to edge and sends the continue button to onClick, which turns the checked radio
 * button into an index into TYPES, stores that name and a done flag, logs the choice and starts
 * ScreenPosts in a new task.
 */
package com.evdaria.chromecastapps;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import unnamed.AppPreferences;
import unnamed.MultiTypeHandler;

/**
 * First-run choice of the user's Chromecast type (started once by OnBoardingNew). The choice is
 * kept in the DEFAULT store ("chromecast_type"), the screen is marked done
 * ("chromecast_type_selection_completed") and the post list opens.
 */
public class ChromecastTypeSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onClick's indexes 0, 1 and 2 pick these names, so reordering them changes what is stored and
     * logged.
     */
    public static final String[] TYPES = {"google_tv", "chromecast", "built_in"};
    /**
     * Static, so the last choice is shared by every instance in the process.
     */
    public static int typeIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_chromecast_type_selection);
        // Pads the content by the system bars, as it draws behind them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.chromecast_type_root), new MultiTypeHandler(0));
        findViewById(R.id.chromecast_type_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int checked = ((RadioGroup) findViewById(R.id.chromecast_type_group)).getCheckedRadioButtonId();
        if (checked == R.id.chromecast_type_chromecast) {
            typeIndex = 1;
        } else if (checked == R.id.chromecast_type_built_in) {
            typeIndex = 2;
        } else {
            // Any other id falls here, including -1 when no button is checked, so the type
            // defaults to google_tv.
            typeIndex = 0;
        }
        AppPreferences prefs = AppPreferences.getInstance(getApplication(), "DEFAULT");
        prefs.putString("chromecast_type", TYPES[typeIndex]);
        prefs.putBoolean("chromecast_type_selection_completed", true);
        UILApplication.logEvent("Chromecast_type_selected", TYPES[typeIndex]);

        Intent intent = new Intent(getApplicationContext(), ScreenPosts.class);
        // NEW_TASK is needed to start from the application context. CLEAR_TASK empties the back
        // stack, so Back from the post list does not return to onboarding or this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplicationContext().startActivity(intent);
        finish();
    }
}
