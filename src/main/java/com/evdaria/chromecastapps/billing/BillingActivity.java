/*
 * Shows purchase choices (a one-time license, a one-year subscription, or staying free with ads)
 * over a background video, using product details read once from the BillingManager singleton. When
 * neither product is loaded, onResume starts a billing connection; otherwise updateBillingViews
 * fills in the price cards and wires every click and radio listener. The presence of launch extras
 * decides how the screen exits: with extras, the restore button becomes a continue-free action
 * that forwards them to ScreenFullPost; without extras, leaving opens ScreenPosts as a new task.
 * Exits through close or the with-ads choice pass through handleCloseRequest, which prefers a
 * ready interstitial. onDestroy replaces the manager's static listeners and clears the flow
 * callback that onClick set to reference this activity.
 */
package com.evdaria.chromecastapps.billing;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.ScreenPosts;

import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

import unnamed.BackCallback;
import unnamed.BillingErrorCallback;
import unnamed.BillingInterstitialCallback;
import unnamed.BillingManager;
import unnamed.CardClickListener;
import unnamed.ConfirmationDialog;
import unnamed.ConnectionListener;
import unnamed.ErrorListener;
import unnamed.ExecutorPool;
import unnamed.InterstitialController;
import unnamed.ItemClickListener;
import unnamed.ListenerAdapter;
import unnamed.PlaybackReadyListener;
import unnamed.ProxyHolder;
import unnamed.PurchaseFlowCallback;
import unnamed.RadioSelectionListener;
import unnamed.ServiceHolder;

public class BillingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * handleCloseRequest treats null or not-ready as having no interstitial and navigates straight
     * away; onDestroy destroys it and sets it back to null.
     */
    public InterstitialController dialog;

    //Billing
    public ProductDetails subscriptionDetails;
    public ProductDetails perpetualDetails;
    /**
     * Stays null when the activity was launched without extras. When it is non-null, the restore
     * button is relabelled to continue free and forwards these extras, and navigateToPosts only
     * finishes instead of starting ScreenPosts.
     */
    public Bundle extras = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.BLACK);
        setContentView(R.layout.activity_billing);

        // The WeakReference lets the mediation callback reach this activity without keeping it
        // strongly reachable after it is destroyed.
        WeakReference<BillingActivity> hostRef = new WeakReference<>(this);
        MyMediation.init(getApplication(), new BillingInterstitialCallback(hostRef));

        // Either value may be null. onResume checks both to choose between starting a connection
        // and drawing the cards.
        perpetualDetails = BillingManager.getInstance(getApplication()).productDetails;
        subscriptionDetails = BillingManager.getInstance(getApplication()).subscriptionProductDetails;
        extras = (getIntent() != null) ? (getIntent().getExtras() != null) ? getIntent().getExtras() : null : null;

        this.getOnBackPressedDispatcher().addCallback(this, new BackCallback(0, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.dialog != null) {
            this.dialog.destroy();
            this.dialog = null;
        }
        // Reset the billing listeners
        BillingManager.getInstance(getApplication());
        BillingManager.getInstance(getApplication());
        BillingManager.getInstance(getApplication());
        // Replaces the static purchaseUpdateListener and activityStartListener with fresh
        // instances, and clears flowFinishedCallback, so the ServiceHolder holding this activity,
        // set in onClick, is no longer referenced by the manager.
        BillingManager.purchaseUpdateListener = new ListenerAdapter(23);
        BillingManager.getInstance(getApplication());
        BillingManager.activityStartListener = new ExecutorPool(22);
        BillingManager.getInstance(getApplication()).flowFinishedCallback = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((VideoView) findViewById(R.id.billingvideoview)).pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        // Runs on every resume. With both details null a connection is started (ConnectionListener
        // mode 1; the restore button uses mode 0); otherwise the cards are drawn at once, and
        // updateBillingViews hides the progress layout shown above.
        if (perpetualDetails == null && subscriptionDetails == null) {
            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            BillingManager.getInstance(getApplication()).startConnection(new ConnectionListener(this, 1));
        } else {
            updateBillingViews();
        }

        // Play video background
        VideoView videoView = findViewById(R.id.billingvideoview);
        videoView.setVisibility(View.VISIBLE);

        // setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE makes the silent
        // background video play without taking audio focus from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }

        // Builds an android.resource URI from the package name and the raw resource id, so the
        // video plays from the APK.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.billing_bg_animation);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new PlaybackReadyListener());

        videoView.setOnErrorListener(new ErrorListener(videoView, 0));
        videoView.start();
    }

    public final void updateBillingViews() {
        // The progress layout is hidden first, whichever branch follows.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        if (extras != null) {
            TextView restorePurchase = findViewById(R.id.restore_purchase);
            restorePurchase.setText(getString(R.string.continue_free));
        }

        // With no product at all, only the not-available message stays visible. None of the click
        // or radio listeners below are attached in this branch.
        if (perpetualDetails == null && subscriptionDetails == null) {
            findViewById(R.id.billing_options_container).setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_continue).setVisibility(View.INVISIBLE);
            findViewById(R.id.billing_not_available).setVisibility(View.VISIBLE);
            findViewById(R.id.restore_purchase).setVisibility(View.INVISIBLE);
        } else {
            String price;
            findViewById(R.id.billing_not_available).setVisibility(View.INVISIBLE);
            findViewById(R.id.restore_purchase).setVisibility(View.VISIBLE);
            TextView purchase_title = findViewById(R.id.activity_billing_title);
            purchase_title.setText(getString(R.string.enjoy_full_experience).replace("%app_name%", getString(R.string.app_name)));

            // A null perpetualDetails, or one without a one-time offer, throws here and hides the
            // perpetual card. For example, with only a subscription loaded, the card_perpetual
            // card is GONE while the subscription card still shows.
            try {
                price = perpetualDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                TextView price_perpetual = findViewById(R.id.price_perpetual);
                price_perpetual.setText(getString(R.string.perpetual_license) + " " + price);
                findViewById(R.id.card_perpetual).setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                findViewById(R.id.card_perpetual).setVisibility(View.GONE);
            }

            try {
                // The subscription price shown is the formatted price of the first pricing phase
                // of the first offer. A null in this chain hides the subscription card the same
                // way.
                price = subscriptionDetails.getSubscriptionOfferDetails().get(0)
                    .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                TextView price_subscription = findViewById(R.id.price_subscription);
                price_subscription.setText(getString(R.string.one_year_subscription) + " " + price);
                findViewById(R.id.card_subscription).setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                findViewById(R.id.card_subscription).setVisibility(View.GONE);
            }

            findViewById(R.id.close_billing).setOnClickListener(this);
            findViewById(R.id.btn_continue).setOnClickListener(this);
            findViewById(R.id.restore_purchase).setOnClickListener(this);
            findViewById(R.id.help_perpetual).setOnClickListener(this);
            findViewById(R.id.help_subscription).setOnClickListener(this);

            RadioButton radioPerpetual = findViewById(R.id.radio_perpetual);
            RadioButton radioSubscription = findViewById(R.id.radio_subscription);
            RadioButton radioWithAds = findViewById(R.id.radio_with_ads);

            // One listener instance, built with all three buttons, serves every radio, so a change
            // on any of them reaches the same handler.
            RadioSelectionListener radioListener = new RadioSelectionListener(
                    radioSubscription, radioWithAds, radioPerpetual);

            radioPerpetual.setOnCheckedChangeListener(radioListener);
            radioSubscription.setOnCheckedChangeListener(radioListener);
            radioWithAds.setOnCheckedChangeListener(radioListener);

            // Tapping a card is routed to its radio button, with indexes 0, 1 and 2 for perpetual,
            // subscription and with-ads.
            findViewById(R.id.card_perpetual).setOnClickListener(new CardClickListener(radioPerpetual, 0));

            findViewById(R.id.card_subscription).setOnClickListener(new CardClickListener(radioSubscription, 1));

            findViewById(R.id.card_with_ads).setOnClickListener(new CardClickListener(radioWithAds, 2));
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch returns once its view id matches, so at most one action runs per click.
        if (v.getId() == R.id.close_billing) {
            handleCloseRequest();
            return;
        } else if (v.getId() == R.id.help_subscription) {
            ConfirmationDialog dialog = new ConfirmationDialog(this, 15, new ListenerAdapter(25));
            dialog.title = getString(R.string.store_policy_title_subscriptions);
            dialog.negativeText = getString(R.string.continue_btn);
            dialog.show();
            return;
        } else if (v.getId() == R.id.help_perpetual) {
            ConfirmationDialog dialog = new ConfirmationDialog(this, 16, new ExecutorPool(25));
            dialog.title = getString(R.string.store_policy_title_perpetual);
            dialog.negativeText = getString(R.string.continue_btn);
            dialog.show();
            return;
        } else if (v.getId() == R.id.restore_purchase) {
            // With extras this acts as continue free: the same extras go to ScreenFullPost and the
            // billing screen finishes. Without extras, a billing connection is started behind the
            // progress layout.
            if (extras != null) {
                Intent intent = new Intent(this, ScreenFullPost.class);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            } else {
                findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                BillingManager.getInstance(getApplication()).startConnection(new ConnectionListener(this, 0));
            }
            return;
        } else if (v.getId() == R.id.btn_continue) {
            // Radios are checked in the order perpetual, subscription, with-ads, and the first
            // checked one wins. If none is checked, radioId stays -1, neither branch below
            // matches, and the click does nothing.
            int radioId = -1;
            if (((RadioButton)findViewById(R.id.radio_perpetual)).isChecked()) {
                radioId = R.id.radio_perpetual;
            } else if (((RadioButton)findViewById(R.id.radio_subscription)).isChecked()) {
                radioId = R.id.radio_subscription;
            } else if (((RadioButton)findViewById(R.id.radio_with_ads)).isChecked()) {
                radioId = R.id.radio_with_ads;
            }

            if (radioId == R.id.radio_with_ads) {
                handleCloseRequest();
            } else if (radioId == R.id.radio_perpetual || radioId == R.id.radio_subscription) {
                // The finish callback is set before the purchase flow launches, so the flow can
                // report back to this activity; onDestroy clears it again.
                BillingManager.getInstance(getApplication()).flowFinishedCallback = new ServiceHolder(9, this);
                if (radioId == R.id.radio_perpetual) {
                    BillingManager.getInstance(getApplication()).launchPurchaseFlow(this, perpetualDetails, new ProxyHolder(10, this));
                } else {
                    BillingManager.getInstance(getApplication()).launchPurchaseFlow(this, subscriptionDetails, new PurchaseFlowCallback(this));
                }
            }
        }
    }

    /**
     * Static, taking the host explicitly; the dialog's callback receives only a weak reference to
     * it.
     */
    public static void showBillingErrorDialog(BillingActivity host) {
        WeakReference<BillingActivity> ref = new WeakReference<>(host);
        ConfirmationDialog dialog = new ConfirmationDialog(host, 11, new BillingErrorCallback(ref));
        dialog.title = host.getString(R.string.billing_error_title);
        dialog.setViewContent(1, R.id.remove_all_text,
                host.getString(R.string.billing_error_free_with_ads));
        // Enable "Yes" button, styling it if the dialog view already exists
        dialog.yesEnabled = true;
        // The yes button is styled and wired only if the dialog view already exists; otherwise
        // only yesEnabled is set. The negative text is set to an empty string.
        if (dialog.attached) {
            TextView yesButton = (TextView) dialog.findViewById(R.id.yes_goto);
            if (yesButton != null) {
                ColorStateList textColor = dialog.savedTextColors;
                if (textColor != null) {
                    yesButton.setTextColor(textColor);
                }
                yesButton.setOnClickListener(dialog);
            }
        }
        dialog.positiveText = host.getString(R.string.accept);
        dialog.negativeText = "";
        dialog.show();
    }

    public static void showAlreadyPurchasedDialog(BillingActivity host) {
        WeakReference<BillingActivity> ref = new WeakReference<>(host);
        ConfirmationDialog dialog = new ConfirmationDialog(host, 13, new ItemClickListener(ref));
        dialog.title = host.getString(R.string.purchased_title);
        dialog.setViewContent(1, R.id.remove_all_text,
            host.getString(R.string.already_purchased_msg).replace(
                "%app_name%", host.getString(R.string.app_name)));
        // Enable "Yes" button for navigation
        dialog.yesEnabled = true;
        // Same handling of the yes button as in showBillingErrorDialog, here with the continue
        // label and a navigation callback.
        if (dialog.attached) {
            TextView yesButton = (TextView) dialog.findViewById(R.id.yes_goto);
            if (yesButton != null) {
                ColorStateList textColor = dialog.savedTextColors;
                if (textColor != null) {
                    yesButton.setTextColor(textColor);
                }
                yesButton.setOnClickListener(dialog);
            }
        }
        dialog.positiveText = host.getString(R.string.continue_btn);
        dialog.negativeText = "";
        dialog.show();
    }

    /**
     * Without extras, ScreenPosts is started with NEW_TASK and CLEAR_TASK, so it becomes the root
     * of a fresh task and the existing back stack is cleared. With extras, finishing returns to
     * the previous screen.
     */
    public final void navigateToPosts() {
        // Navigate to ScreenPosts
        if (extras == null) {
            Intent intent = new Intent(this, ScreenPosts.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Return to the previous screen
        finish();
    }

    public final void handleCloseRequest() {
        // The interstitial is shown only when a controller exists and reports ready; in every
        // other case the user leaves right away through navigateToPosts.
        if (dialog == null || !dialog.isReady()) {
            navigateToPosts();
        } else {
            dialog.show(false);  // Show the interstitial if available
        }
    }

}
