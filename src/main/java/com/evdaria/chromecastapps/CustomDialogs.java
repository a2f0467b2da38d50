/*
 * Builds the app's modal dialogs from a numbered type. The constructor inflates the body layout
 * for that type. Setters store the title, button texts, OK-button state, an auto-OK countdown, an
 * ad placement and a radio-group listener. onCreate runs on the first show and places all of this
 * inside the shared dialog_frame layout. Both frame buttons go through onClick to the
 * CustomDialogsListener. A checked "ask again" box that matches the configured default button
 * stores a per-layout preference, so later show calls skip the window and fire that default
 * callback directly.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.lang.ref.WeakReference;

import unnamed.AppPreferences;

public class CustomDialogs extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    // Predefiend dialog types
    public final static int GOTO_PLAY_DIALOG = 1;
    public final static int LOCKED_CONTENT = 2;
    public final static int REMOVE_ADS = 3;
    public final static int NO_ADS_WELCOME = 4;
    public final static int CAST_SCREEN_SELECTOR = 5;
    public final static int DATA_CONSUMPTION = 6;
    public final static int EXTERNAL_LINK = 7;
    public final static int INTERNET_ISSUE = 8;
    public final static int DOWNLOAD_ISSUE = 9;
    public final static int SHOW_INTERSTITIAL = 10;

    // Buy errors
    public final static int BILLING_ERROR = 11;
    public final static int BILLING_PENDING = 12;
    public final static int BILLING_ALREADY_PURCHASED = 13;
    public final static int BILLING_RESTORE_FORBIDDEN = 14;
    public final static int BILLING_INFO_SUBSCRIPTION = 15;
    public final static int BILLING_INFO_ONE_PAYMENT = 16;
    public final static int BILLING_NO_LONGER = 17;

    // Demo 24h dialogs
    public final static int DEMO_24H_DIALOG = 18;
    public final static int FREE_24H_DIALOG = 19;

    // Types of layers
    public final static int TYPE_TEXT_VIEW = 1;
    public final static int TYPE_IMAGE_VIEW = 2;

    /**
     * Values for default_btn_clicked_in_auto_mode, naming which button a remembered "ask again"
     * choice stands for.
     */
    public final static int BTN_DISMISS_SECONDARY = 2;
    public final static int BTN_OK_PRIMARY = 1;

    // Others
    public final static String ASK_AGAIN = "ask_again";

    public interface CustomRadioButtonSelectedListener {

        public void onCustomRadioButtonSelected(RadioGroup group, int checkedId);
    }

    public interface CustomDialogsListener {

        public void onOkBtnPressed();

        public void onDismissBtnPressed();
    }

    public Activity activity;
    private View main, custom_view;

    public TextView btnNo, btnYes;
    private String ad_placement = null;
    private CharSequence title, positive_btn_text, negative_btn_text;
    /**
     * Weak self-reference read by onClick, which returns without acting once it has been cleared.
     */
    final WeakReference<CustomDialogs> activityRef = new WeakReference<>(this);
    private int dialog_type;
    /**
     * attach_ad and ad_placement together gate the native ad in show. ask_again_enabled only
     * decides whether the checkbox stays visible. The two OK flags are replayed by onCreate when
     * they are set before creation.
     */
    private boolean attach_ad = false, ask_again_enabled = false, is_btn_ok_enabled = true, is_btn_ok_gone = false;
    private CustomDialogsListener listener;
    /**
     * Set at the end of onCreate; the setters use it to decide whether the views exist yet or the
     * value must wait for onCreate.
     */
    private boolean is_created = false;
    private boolean autook_enabled = false;
    private int autook_seconds, custom_radiobutton_listener_elemid;
    private String autook_replace, autook_caption;
    /**
     * BTN_OK_PRIMARY or BTN_DISMISS_SECONDARY. With any other value, including the default 0, a
     * checked box is never stored, and show treats an already stored preference like a dismiss.
     */
    private int default_btn_clicked_in_auto_mode;
    private CountDownTimer count_timer;
    private CustomRadioButtonSelectedListener custom_radiobutton_listener_listener;
    /**
     * Text colours of the OK button, saved just before it is grayed out so setBtnOkEnabled can
     * restore them; stays null if the button was never grayed.
     */
    private ColorStateList btn_ok_colors;

    public CustomDialogs(Activity a, int type, CustomDialogsListener lis) {
        super(a);

        // A transparent window background lets the dialog_frame layout supply the visible shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        activity = a;
        dialog_type = type;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The body is inflated here rather than in onCreate, so setCustomLayerViewElement can fill
        // it before the dialog is shown.
        custom_view = inflater.inflate(getLayoutId(), null);

        listener = lis;
    }

    private String getAskAgainPreferencesName() {
        // Keyed by layout resource id, so each dialog layout keeps its own remembered choice:
        // "ask_again " followed by the id number.
        return ASK_AGAIN + " " + getLayoutId();
    }

    private int getLayoutId() {
        switch (dialog_type) {
            case GOTO_PLAY_DIALOG:
                return R.layout.dialog_goto_googleplay;
            case LOCKED_CONTENT:
                return R.layout.dialog_locked_country_app;
            case REMOVE_ADS:
                return R.layout.dialog_remove_ads;
            case NO_ADS_WELCOME:
                return R.layout.dialog_no_ads_welcome;
            case CAST_SCREEN_SELECTOR:
                return R.layout.dialog_cast_screen_selector;
            case DATA_CONSUMPTION:
                return R.layout.dialog_data_consumption;
            case EXTERNAL_LINK:
                return R.layout.dialog_external_link;
            case INTERNET_ISSUE:
                return R.layout.dialog_internet_issue;
            case DOWNLOAD_ISSUE:
                return R.layout.dialog_download_issue;
            case SHOW_INTERSTITIAL:
                return R.layout.dialog_show_interstitial;
            case BILLING_ERROR:
                return R.layout.dialog_billing_issue;
            case BILLING_PENDING:
                return R.layout.dialog_billing_pending;
            case BILLING_ALREADY_PURCHASED:
                return R.layout.dialog_billing_already_purchased;
            case BILLING_RESTORE_FORBIDDEN:
                return R.layout.dialog_billing_restore_forbidden;
            case BILLING_INFO_SUBSCRIPTION:
                return R.layout.dialog_subscription;
            case BILLING_INFO_ONE_PAYMENT:
                return R.layout.dialog_perpetual;
            case BILLING_NO_LONGER:
                return R.layout.dialog_billing_no_longer;
            case DEMO_24H_DIALOG:
                return R.layout.dialog_demo24h_remove_ads;
            case FREE_24H_DIALOG:
                return R.layout.dialog_free24h_remove_ads;
            default:
                return 0;
        }
    }

    /**
     * Counts down on the OK button and then clicks it. It relies on findViewById, so onCreate must
     * already have run, and both callers check that. With autook_seconds = 5 the timer lasts 5000
     * ms and ticks every 1000 ms.
     */
    private void startAutoOk() {
        final TextView okButton = (TextView) findViewById(R.id.yes_goto);
        count_timer = new CountDownTimer(autook_seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining seconds are rounded up: with 4950 ms left, 4 + 1 = 5 replaces the
                // autook_replace token in the caption.
                okButton.setText(autook_caption.replace(autook_replace, String.valueOf(millisUntilFinished / 1000 + 1)));
            }

            @Override
            public void onFinish() {
                // The click goes through the button's listener, so a disabled OK button, whose
                // listener was removed, makes this click do nothing.
                okButton.callOnClick();
                count_timer.cancel();
            }
        };
        count_timer.start();
    }

    public void attachAd(boolean attach_ad) {
        this.attach_ad = attach_ad;
    }

    @Override
    public void dismiss() {
        // Stops the countdown so it cannot click OK after the dialog is gone.
        if (count_timer != null) {
            count_timer.cancel();
        }

        super.dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the group registered through setCustomElementRadioButtonSelectedListener is
        // forwarded; onCreate is the only place this listener gets attached.
        if (group.getId() == custom_radiobutton_listener_elemid) {
            custom_radiobutton_listener_listener.onCustomRadioButtonSelected(group, checkedId);
        }
    }

    @Override
    public void onClick(View v) {
        CustomDialogs ref;

        if ((ref = activityRef.get()) == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.no_back:
                // The box is remembered only when the pressed button is the configured default, so
                // the stored preference always replays the same choice in show.
                if (((CheckBox) ref.findViewById(R.id.ask_again_cb)).isChecked() && ref.default_btn_clicked_in_auto_mode == BTN_DISMISS_SECONDARY) {
                    AppPreferences.getInstance(ref.activity.getApplication()).putBoolean(ref.getAskAgainPreferencesName(), true);
                }
                ref.listener.onDismissBtnPressed();
                ref.dismiss();
                break;
            case R.id.yes_goto:
                if (((CheckBox) ref.findViewById(R.id.ask_again_cb)).isChecked() && ref.default_btn_clicked_in_auto_mode == BTN_OK_PRIMARY) {
                    AppPreferences.getInstance(ref.activity.getApplication()).putBoolean(ref.getAskAgainPreferencesName(), true);
                }
                // Cancels the countdown so a manual press is not followed by a second, timed
                // click.
                if (count_timer != null) {
                    count_timer.cancel();
                }
                ref.listener.onOkBtnPressed();
                break;
        }
        // Every handled click ends here, so the OK path also closes the dialog even though its
        // case does not dismiss.
        ref.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes the platform title bar; the frame layout carries its own dialog_title view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        main = inflater.inflate(R.layout.dialog_frame, null);
        // From here on the frame views exist. The title and button texts are copied from the
        // fields only at this point, so their setters have no effect after the first show.
        setContentView(main);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((MaxHeightScrollView) findViewById(R.id.custom_view)).addView(custom_view);
        ((TextView) findViewById(R.id.yes_goto)).setText(positive_btn_text);
        ((TextView) findViewById(R.id.no_back)).setText(negative_btn_text);
        findViewById(R.id.no_back).setOnClickListener(this);
        findViewById(R.id.yes_goto).setOnClickListener(this);
        // Replays OK-button states requested before creation; after creation the setters change
        // the views directly.
        if (is_btn_ok_gone) {
            ((TextView) findViewById(R.id.yes_goto)).setVisibility(View.GONE);
        }
        if (!is_btn_ok_enabled) {
            TextView ok_btn = (TextView) findViewById(R.id.yes_goto);
            btn_ok_colors = ok_btn.getTextColors();
            ok_btn.setTextColor(Color.GRAY);
            ok_btn.setOnClickListener(null);
        }
        // An id of zero means no radio listener was registered.
        if (custom_radiobutton_listener_elemid != 0) {
            ((RadioGroup) findViewById(custom_radiobutton_listener_elemid)).setOnCheckedChangeListener(this);
        }
        // A countdown requested before creation starts here; one requested later starts from
        // setAautoOkCountDown.
        if (autook_enabled) {
            startAutoOk();
        }
        is_created = true;
    }

    @Override
    protected void onStop() {
        // Stops the countdown along with the window. A later show does not restart it, because
        // onCreate runs only once per dialog.
        if (count_timer != null) {
            count_timer.cancel();
        }
        super.onStop();
    }

    /**
     * caption must contain replace for the number to appear, and seconds sets the countdown
     * length. Called before creation, the start is deferred to onCreate.
     */
    public void setAautoOkCountDown(int seconds, String replace, String caption) {

        autook_enabled = true;
        autook_seconds = seconds;
        autook_replace = replace;
        autook_caption = caption;
        if (is_created) {
            startAutoOk();
        }
    }

    public void setAdPlacement(String adPlacement) {
        ad_placement = adPlacement;
    }

    /**
     * Grays the OK button and removes its click listener, so neither taps nor the auto-OK
     * countdown reach onClick.
     */
    public void setBtnOkDisabled() {
        is_btn_ok_enabled = false;
        if (is_created) {
            TextView ok_btn = (TextView) findViewById(R.id.yes_goto);
            if (ok_btn != null) {
                btn_ok_colors = ok_btn.getTextColors();
                ok_btn.setTextColor(Color.GRAY);
                ok_btn.setOnClickListener(null);
            }
        }
    }

    /**
     * Reattaches this dialog as the click listener; the colours are restored only if they were
     * saved when the button was disabled.
     */
    public void setBtnOkEnabled() {
        is_btn_ok_enabled = true;
        if (is_created) {
            TextView ok_btn = (TextView) findViewById(R.id.yes_goto);
            if (ok_btn != null) {
                if (btn_ok_colors != null) {
                        ok_btn.setTextColor(btn_ok_colors);
                }
                ok_btn.setOnClickListener(this);
            }
        }
    }

    public void setBtnOkGone() {
        is_btn_ok_gone = true;
        if (is_created) {
            TextView ok_btn = (TextView) findViewById(R.id.yes_goto);
            if (ok_btn != null) {
                ok_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stored only: onCreate copies it to the button, so it must be called before the first show.
     * setPositiveButton does the same.
     */
    public void setBtnOkMessage(CharSequence okButtonText) {
        positive_btn_text = okButtonText;
    }

    public void setCustomElementRadioButtonSelectedListener(int id, CustomRadioButtonSelectedListener listener) {
        custom_radiobutton_listener_elemid = id;
        custom_radiobutton_listener_listener = listener;
    }

    /**
     * Fills a view inside the body layout. For TYPE_IMAGE_VIEW the text is passed to Glide as the
     * image source and shown fit-center with a cross-fade. For TYPE_TEXT_VIEW it becomes the
     * view's text. This works before show because the body is inflated in the constructor.
     */
    public void setCustomLayerViewElement(int type, int id, CharSequence txt) {
        switch (type) {
            case TYPE_IMAGE_VIEW:
                ImageView img = (ImageView) custom_view.findViewById(id);
                Glide.with(activity)
                        .load(txt)
                        .apply(RequestOptions.fitCenterTransform())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img);
                break;
            case TYPE_TEXT_VIEW:
                TextView item = (TextView) custom_view.findViewById(id);
                item.setText((CharSequence) txt);
        }
    }

    public void setDismissMessage(CharSequence moreButtonText) {
        negative_btn_text = moreButtonText;
    }

    /**
     * Enables the checkbox and names the button whose press is remembered; when not enabled, show
     * hides the checkbox.
     */
    public void setDontAskAgainEnabled(boolean enabled, int default_btn_clicked_in_autoMode) {
        ask_again_enabled = enabled;
        default_btn_clicked_in_auto_mode = default_btn_clicked_in_autoMode;
    }

    public void setPositiveButton(CharSequence okButtonText) {
        positive_btn_text = okButtonText;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        // Only stores the title for onCreate; the base Dialog title is not set, because the
        // frame's own title view is used instead.
        this.title = title;
    }

    @Override
    public void setTitle(int titleResId) {
        // Resolves the string resource through the activity and stores it like the CharSequence
        // version.
        setTitle(activity.getString(titleResId));
    }

    @Override
    public void show() {
        // A missing or finishing activity can no longer host the window, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Don't show again: act as if the default button had been pressed
        if (AppPreferences.getInstance(activity.getApplication()).getBoolean(getAskAgainPreferencesName(), false)) {
            // The window never appears in this case; only the dismiss path also calls dismiss().
            if (default_btn_clicked_in_auto_mode == BTN_OK_PRIMARY) {
                listener.onOkBtnPressed();
            } else {
                listener.onDismissBtnPressed();
                dismiss();
            }
            return;
        }

        // The first show triggers onCreate, so the frame views used below exist after this call.
        super.show();
        if (attach_ad && ad_placement != null) {
            // The ad is inserted only if it is already loaded and has a view; otherwise the dialog
            // shows without it.
            NativeAdBuilder builder = MyMNative.getInstance(UILApplication.getContext(), ad_placement, 1).getAd();
            if (builder != null && builder.getAdView() != null && builder.is_loaded()) {
                View ad_element = builder.getAdView();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(5,0,5,0);
                ad_element.setBackgroundColor(0xfff2f2f2);
                ad_element.setLayoutParams(params);
                findViewById(R.id.ad_separator).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dialog_content_linearlayout)).addView(ad_element);
                ((LinearLayout) findViewById(R.id.dialog_content_linearlayout)).setVisibility(View.VISIBLE);
            }
        }
        // Runs after super.show because the checkbox only exists once onCreate has built the
        // frame.
        if (!ask_again_enabled) {
            findViewById(R.id.ask_again_cb).setVisibility(View.GONE);
        }
    }
}
