/*
 * Builds a modal confirmation dialog from one of 22 numbered content layouts placed inside a
 * shared frame, with positive and negative buttons, an optional native ad and an optional "ask
 * again" checkbox. Callers set the title, button texts and flags before the first show(), because
 * onCreate reads them while building the frame. The positive button calls the DialogListener and
 * then dismisses, and the negative button only dismisses. A checked box stores a preference keyed
 * by the content layout, and later show() calls skip display: they either confirm at once or
 * dismiss, depending on askAgainType.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.lang.ref.WeakReference;

public final class ConfirmationDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public final Activity activity;
    public final int layoutId;
    public DialogListener listener;
    public CharSequence title;
    public final View contentView;

    public View frameView;

    /**
     * The ad is requested in show() only when showAdFlag is true and adPlacement is not null.
     */
    public String adPlacement = null;
    public NativeAdBuilder adView = null;
    public boolean showAdFlag = false;
    /**
     * When false, show() hides the ask_again_cb checkbox. onClick still reads that checkbox, so
     * every frame layout must contain it.
     */
    public boolean askAgainVisible = false;
    /**
     * 1 means a checked box with the positive button is remembered and later shows auto-confirm. 2
     * means a checked box with the negative button is remembered and later shows just dismiss.
     * With any other value nothing is stored.
     */
    public int askAgainType;
    public boolean useAtvLayout = false;
    /**
     * When false, onCreate greys the positive button and removes its click listener, so it can't
     * be clicked.
     */
    public boolean yesEnabled = true;
    public ColorStateList savedTextColors;
    public boolean yesHidden = false;
    public boolean noHidden = false;

    /**
     * Set at the end of onCreate. Before that, findViewById has no frame to search, so setters
     * only record flags.
     */
    public boolean attached = false;
    public String positiveText;
    public String negativeText;
    /**
     * onClick reaches the dialog through this reference and does nothing if it has been cleared.
     */
    public final WeakReference selfReference = new WeakReference<>(this);

    /**
     * Inflates the content layout right away, so setViewContent can fill it before the dialog is
     * shown. The transparent window background leaves only the frame layout's own shape visible.
     */
    public ConfirmationDialog(Activity activity, int layoutId, DialogListener listener) {
        super(activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.activity = activity;
        this.layoutId = layoutId;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(getLayoutResId(), null);
        this.listener = listener;
        
    }

    /**
     * Keyed by the layout resource, not by the instance, so every dialog built with the same
     * layoutId shares one stored answer.
     */
    public final String getAskAgainKey() {
        return "ask_again " + getLayoutResId();
    }

    /**
     * Returns 0 for any layoutId outside 1..22.
     */
    public final int getLayoutResId() {
        switch (layoutId) {
            case 1: return R.layout.dialog_goto_googleplay;
            case 2: return R.layout.dialog_locked_country_app;
            case 3: return R.layout.dialog_remove_ads;
            case 4: return R.layout.dialog_no_ads_welcome;
            case 5: return R.layout.dialog_cast_screen_selector;
            case 6: return R.layout.dialog_data_consumption;
            case 7: return R.layout.dialog_external_link;
            case 8: return R.layout.dialog_internet_issue;
            case 9: return R.layout.dialog_download_issue;
            case 10: return R.layout.dialog_show_interstitial;
            case 11: return R.layout.dialog_billing_issue;
            case 12: return R.layout.dialog_billing_pending;
            case 13: return R.layout.dialog_billing_already_purchased;
            case 14: return R.layout.dialog_billing_restore_forbidden;
            case 15: return R.layout.dialog_subscription;
            case 16: return R.layout.dialog_perpetual;
            case 17: return R.layout.dialog_billing_no_longer;
            case 18: return R.layout.dialog_demo24h_remove_ads;
            case 19: return R.layout.dialog_free24h_remove_ads;
            case 20: return R.layout.dialog_subscription_price_error;
            case 21: return R.layout.dialog_scan_qr;
            case 22: return R.layout.dialog_exit_app;
            default: return 0;
        }
    }

    @Override
    public final void setTitle(int resId) {
        title = activity.getString(resId);
    }

    @Override
    public final void setTitle(CharSequence str) {
        title = str;
    }

    /**
     * Before onCreate, only the flag is set and onCreate applies it. After onCreate, the button is
     * hidden at once.
     */
    public final void hideYesButton() {
        yesHidden = true;
        if (attached) {
            TextView yesButton = (TextView) findViewById(R.id.yes_goto);
            if (yesButton != null)
                yesButton.setVisibility(View.GONE);
        }
    }

    /**
     * viewType 1 sets the text of a TextView. viewType 2 loads content into an ImageView through
     * Glide, fitted to its center, with a 10000 ms timeout and a cross-fade. Other types are
     * ignored. Views are looked up in contentView, so this works before or after show().
     */
    public final void setViewContent(int viewType, int viewId, CharSequence content) {
        View v = contentView;

        switch (viewType) {

        case 1: ((TextView) v.findViewById(viewId)).setText(content);
            break;

        case 2: ImageView imageView = (ImageView) v.findViewById(viewId);
            Glide.with(activity.getApplicationContext()).asDrawable().load(content).apply(RequestOptions.fitCenterTransform()).timeout(10000).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
             break;
        }

    }

    /**
     * Detaches the ad view from its parent and destroys it, ignoring any exception. It then drops
     * the listener, so later clicks can't reach a caller that has finished with the dialog.
     */
    @Override
    public final void dismiss() {
        if (adView != null) {
            try {
                adView.getAdView();
                if (adView.getAdView().getParent() != null)
                    ((ViewGroup) adView.getAdView().getParent()).removeView(adView.getAdView());
                adView.destroy();
            } catch (Exception e) {
            }
            adView = null;
        }
        listener = null;
        super.dismiss();
    }

    @Override
    public final void onCheckedChanged(RadioGroup view, int checkedId) {

        switch (view.getId()) {

        default:
            break;
        }
    }

    /**
     * Unknown ids still fall through to the final dismiss, so any view that uses this listener
     * closes the dialog.
     */
    @Override
    public final void onClick(View view) {
        ConfirmationDialog dialog = (ConfirmationDialog) selfReference.get();
        if (dialog == null)
            return;

        Activity activity = dialog.activity;

        int id = view.getId();
        // The answer is stored before onConfirm runs, so the preference is saved even if the
        // listener fails.
        if (id == R.id.yes_goto) {
            if (((CheckBox) dialog.findViewById(R.id.ask_again_cb)).isChecked() && dialog.askAgainType == 1)
                AppPreferences.getInstance(activity.getApplication(), "DEFAULT")
                    .putBoolean(dialog.getAskAgainKey(), true);
            if (dialog.listener != null)
                dialog.listener.onConfirm();
        } else if (id == R.id.no_back) {
            if (((CheckBox) dialog.findViewById(R.id.ask_again_cb)).isChecked() && dialog.askAgainType == 2)
                AppPreferences.getInstance(activity.getApplication(), "DEFAULT")
                    .putBoolean(dialog.getAskAgainKey(), true);
            dialog.dismiss();
        }
        // Runs for both buttons, so after onConfirm the positive path also closes the dialog.
        dialog.dismiss();
    }

    @Override
    public final void onCreate(Bundle sis) {
        super.onCreate(sis);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // useAtvLayout must be set before the first show(), because the frame is chosen here only
        // once.
        if(!useAtvLayout)
            frameView = inflater.inflate(R.layout.dialog_frame, null);
        else
            frameView = inflater.inflate(R.layout.atv_dialog_frame, null);
        setContentView(frameView);

        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((ViewGroup) findViewById(R.id.custom_view)).addView(contentView);
        ((TextView) findViewById(R.id.yes_goto)).setText(positiveText);
        ((TextView) findViewById(R.id.no_back)).setText(negativeText);
        findViewById(R.id.no_back).setOnClickListener(this);
        findViewById(R.id.yes_goto).setOnClickListener(this);
        if(yesHidden)
            ((TextView) findViewById(R.id.yes_goto)).setVisibility(View.GONE);
        if(noHidden)
            ((TextView) findViewById(R.id.no_back)).setVisibility(View.GONE);

        // The original colors are saved before greying, so they can be restored later.
        if(!yesEnabled) {
            final TextView yesButton = ((TextView) findViewById(R.id.yes_goto));
            savedTextColors =  yesButton.getTextColors();
            yesButton.setTextColor(Color.GRAY);
            yesButton.setOnClickListener(null);
        }
        attached = true;
    }

    /**
     * Releases the ad the same way dismiss does but keeps the listener, so the dialog can still
     * report a later click.
     */
    @Override
    public final void onStop() {
        if (adView != null) {
            try {
                adView.getAdView();
                if (adView.getAdView().getParent() != null)
                    ((ViewGroup) adView.getAdView().getParent()).removeView(adView.getAdView());
                adView.destroy();
            } catch (Exception e) {
            }
            adView = null;
        }
        super.onStop();
    }

    @Override
    public final void show() {
        Activity parent = activity;
        if(parent == null || parent.isFinishing())
            return;

        // If a stored answer exists, the dialog is never shown: with askAgainType 1 the listener
        // is called at once, otherwise the dialog dismisses itself.
        if(AppPreferences.getInstance(parent.getApplication(), "DEFAULT").getBoolean(getAskAgainKey(), false)) {
            if(askAgainType == 1)
                listener.onConfirm();
            else
                dismiss();
            return;
        } else
            super.show();

        // Runs after super.show(), because onCreate has then built the frame and findViewById can
        // find the ad container.
        if(showAdFlag && adPlacement != null) {
            adView = MyMNative.getInstance(UILApplication.instance, adPlacement, 2).getAd();
            if (adView != null) {
                adView.getAdView();
                // The ad is only added when it has loaded.
                if(adView.is_loaded()) {
                    View ad = adView.getAdView();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    // Adds 5 pixels of space on the left and right. The background 0xfff2f2f2 is
                    // an opaque light grey behind the ad.
                    params.setMargins(5, 0, 5, 0);
                    ad.setBackgroundColor(0xfff2f2f2);
                    ad.setLayoutParams(params);
                    findViewById(R.id.ad_separator).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.dialog_content_linearlayout)).addView(ad);
                    ((LinearLayout) findViewById(R.id.dialog_content_linearlayout)).setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after super.show() for the same reason, since the checkbox lives in the frame
        // created by onCreate.
        if(!askAgainVisible)
            findViewById(R.id.ask_again_cb).setVisibility(View.GONE);

        // Gives the positive button focus so that it starts selected.
        if(useAtvLayout)
            findViewById(R.id.yes_goto).requestFocus();

    }
}
