/*
 * Runs one job chosen by an integer kind, casting the payload to the type that job needs. Kind 7
 * starts the shared billing client's connection and, on the main looper, schedules a kind-6
 * instance five seconds later that reports failure if the connection is still not up. Kind 0 sends
 * Android TV onboarding to the browse screen, a promo, the welcome screen or the paywall. Kind 18
 * opens a video in the YouTube app or, failing that, any viewer. Kind 25 puts a clickable cart
 * icon in a TV browse title bar.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.atv.ATVOnBoarding;
import com.evdaria.chromecastapps.atv.MainFragment;
import com.evdaria.chromecastapps.billing.BillingActivity;
import com.evdaria.chromecastapps.onboarding.OnBoardingWelcomeActivity;

// Runs one of several small tasks, selected by kind, on the given payload. Kept: the app's cases 0
// (ATV routing), 6/7 (billing connection), 18 (open the YouTube app) and 25 (TV cart icon); the
// library cases are in left-out/unnamed/TaskRunnable.java.
public final class TaskRunnable implements Runnable {
    /**
     * Selects which branch of run() executes and so which type payload must have; any other value
     * takes the default branch, which does nothing.
     */
    public final int kind;
    /**
     * Its type depends on kind: ATVOnBoarding for 0, the kind-7 TaskRunnable for 6, BillingManager
     * for 7, FullScreenPlayerActionBarActivity for 18 and MainFragment for 25. A mismatch throws
     * ClassCastException in run().
     */
    public final Object payload;

    public TaskRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ATVOnBoarding aTVOnBoarding = (ATVOnBoarding) this.payload;
                int boardingConstant = ATVOnBoarding.NONE;
                // Does nothing once the activity is finishing or destroyed, so no session setup or
                // navigation starts from a dead screen.
                if (aTVOnBoarding.isFinishing() || aTVOnBoarding.isDestroyed()) {
                    return;
                }
                Log.d(aTVOnBoarding.TAG, "After rendering code");
                UILApplication.runInitializations();
                ((UILApplication) aTVOnBoarding.getApplication()).initSession();
                FirebaseAnalytics.getInstance(aTVOnBoarding);
                UILApplication.logEvent("AndroidTV_onboarding", "");
                // The QR promo takes priority over every payment check below.
                if (aTVOnBoarding.showQrDialog) {
                    aTVOnBoarding.showPromo();
                    return;
                }
                boolean paid = AppPreferences.get(aTVOnBoarding.getApplication(), "DEFAULT").getBoolean("paid", false);
                // Billing counts as enabled only when the resource string equals "true" exactly.
                // Any other value sends an unpaid user to the promo.
                boolean billingEnabled = aTVOnBoarding.getString(R.string.billing_enabled).equals("true");
                if (paid) {
                    aTVOnBoarding.openTvBrowse();
                    return;
                } else if (!billingEnabled) {
                    aTVOnBoarding.showPromo();
                    return;
                } else {
                    // After that come paid (browse), billing off (promo), then the welcome flag.
                    // When the flag is unset, an updated install gets the paywall and a fresh
                    // install gets the welcome screen. When it is set, the user goes straight to
                    // the paywall.
                    if (!AppPreferences.get(aTVOnBoarding.getApplication(), "DEFAULT").getBoolean("welcome_onboarding_completed_atv", false)) {
                        try {
                            PackageInfo info = aTVOnBoarding.getPackageManager().getPackageInfo(aTVOnBoarding.getPackageName(), 0);
                            // On a fresh install the first-install time equals the last-update
                            // time, so the welcome screen is shown. Only installs that were
                            // updated since then go to the paywall.
                            if (info.firstInstallTime != info.lastUpdateTime) {
                                Intent paywallIntent = new Intent(aTVOnBoarding.getApplicationContext(), BillingActivity.class);
                                paywallIntent.setFlags(67108864 | 268435456);
                                aTVOnBoarding.getApplicationContext().startActivity(paywallIntent);
                                // Each route finishes the onboarding activity after starting the
                                // next screen, so it does not stay under it.
                                aTVOnBoarding.finish();
                                return;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Intent paywallIntent = new Intent(aTVOnBoarding.getApplicationContext(), BillingActivity.class);
                            paywallIntent.setFlags(67108864 | 268435456);
                            aTVOnBoarding.getApplicationContext().startActivity(paywallIntent);
                            aTVOnBoarding.finish();
                            return;
                        }
                        Intent welcomeIntent = new Intent(aTVOnBoarding.getApplicationContext(), OnBoardingWelcomeActivity.class);
                        welcomeIntent.putExtra("screen", 1);
                        welcomeIntent.setFlags(67108864 | 268435456);
                        aTVOnBoarding.getApplicationContext().startActivity(welcomeIntent);
                        aTVOnBoarding.finish();
                        return;
                    }
                    Intent paywallIntent = new Intent(aTVOnBoarding.getApplicationContext(), BillingActivity.class);
                    paywallIntent.setFlags(67108864 | 268435456);
                    aTVOnBoarding.getApplicationContext().startActivity(paywallIntent);
                    aTVOnBoarding.finish();
                    return;
                }
            case 6:
                // The payload is the kind-7 instance that posted this task, so the BillingManager
                // sits one level down in its payload.
                BillingManager billingManager = (BillingManager) ((TaskRunnable) this.payload).payload;
                // If connected is still false when this runs, the timeout is logged and
                // flushConnectionListeners is called with false.
                if (!billingManager.connected) {
                    Log.e("Billing Class", "Billing connection timeout");
                    BillingManager.flushConnectionListeners(billingManager, false);
                    return;
                }
                return;
            case 7:
                Looper mainLooper = Looper.getMainLooper();
                // The handler is bound to the main looper whatever thread runs this, so the
                // timeout check always runs there.
                Handler handler = new Handler(mainLooper);
                TaskRunnable timeoutRunnable = new TaskRunnable(6, this);
                handler.postDelayed(timeoutRunnable, 5000L);
                try {
                    // billingClient is static, so it is built once and shared by every
                    // BillingManager. Its purchase listener wraps this task.
                    if (BillingManager.billingClient == null) {
                        CompositeCallbacks purchasesUpdatedListener = new CompositeCallbacks(this);
                        BillingManager.billingClient = BillingClient.newBuilder(((BillingManager) this.payload).application)
                                .setListener(purchasesUpdatedListener)
                                .enablePendingPurchases()
                                .build();
                    }
                    // The connection listener gets the handler and the timeout task, along with
                    // this task.
                    BillingManager.billingClient.startConnection(new SessionHelper(5, this, handler, timeoutRunnable));
                    return;
                } catch (Exception e) {
                    // If building or connecting throws, the pending timeout is removed first.
                    // Failure is then reported once here and not again five seconds later.
                    handler.removeCallbacks(timeoutRunnable);
                    BillingManager.flushConnectionListeners((BillingManager) this.payload, false);
                    return;
                }
            case 18:
                FullScreenPlayerActionBarActivity fullScreenPlayerActionBarActivity = (FullScreenPlayerActionBarActivity) this.payload;
                Toast.makeText(fullScreenPlayerActionBarActivity, fullScreenPlayerActionBarActivity.getString(R.string.opening_youtube), 0).show();
                String url = "https://www.youtube.com/watch?v=" + fullScreenPlayerActionBarActivity.videoId;
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // The first attempt is pinned to the YouTube app's package.
                intent.setPackage("com.google.android.youtube");
                try {
                    fullScreenPlayerActionBarActivity.startActivity(intent);
                    fullScreenPlayerActionBarActivity.finish();
                    return;
                } catch (Exception e) {
                    Uri uri2 = Uri.parse(url);
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    try {
                        fullScreenPlayerActionBarActivity.startActivity(intent2);
                        fullScreenPlayerActionBarActivity.finish();
                        return;
                    } catch (Exception ignored) {
                        Toast.makeText(fullScreenPlayerActionBarActivity, fullScreenPlayerActionBarActivity.getString(R.string.install_youtube), 1).show();
                        return;
                    }
                }
            case 25:
                MainFragment mainFragment = (MainFragment) this.payload;
                int fragmentConstant = MainFragment.NONE;
                // The cart appears only when billing is enabled, the fragment has a host activity,
                // and neither the licence-purchase flag nor the paid flag is set.
                if (mainFragment.getString(R.string.billing_enabled).equals("true")) {
                    Activity hostActivity = mainFragment.getActivity();
                    if (hostActivity != null && !AppPreferences.get(hostActivity.getApplication(), "DEFAULT").getBoolean("billing_licence_purchase", false) && !AppPreferences.get(hostActivity.getApplication(), "DEFAULT").getBoolean("paid", false)) {
                        // The fragment's view can be null before its view is created or after it
                        // is destroyed. In either case nothing is added.
                        View view = mainFragment.getView();
                        if (view != null) {
                            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.browse_title_group);
                            // Requires a title group that contains the title text view. Without
                            // one the icon is not added.
                            if (viewGroup != null && viewGroup.findViewById(R.id.title_text) != null) {
                                Context context = mainFragment.getContext();
                                ImageView cartIcon = new ImageView(context);
                                cartIcon.setId(View.generateViewId());
                                cartIcon.setImageDrawable(mainFragment.getContext().getDrawable(R.drawable.ic_shopping_cart_white_24dp));
                                cartIcon.setFocusable(false);
                                cartIcon.setFocusableInTouchMode(false);
                                cartIcon.setClickable(true);
                                cartIcon.setScaleType(ImageView.ScaleType.CENTER);
                                // The 12 dp padding is converted to pixels. Example: at density
                                // 2.0 it is 24 px on each side.
                                int padding = (int) (12.0f * mainFragment.getResources().getDisplayMetrics().density);
                                cartIcon.setPadding(padding, padding, padding, padding);
                                cartIcon.setAlpha(0.6f);
                                cartIcon.setOnFocusChangeListener(new CartFocusListener());
                                cartIcon.setOnClickListener(new CartClickListener(mainFragment, 0));
                                View findViewById = viewGroup.findViewById(R.id.title_orb);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                                layoutParams.gravity = 8388627;
                                // The starting left margin is 80 dp. Example: at density 1.5 that
                                // is 120 px.
                                layoutParams.leftMargin = (int) (80.0f * mainFragment.getResources().getDisplayMetrics().density);
                                viewGroup.addView(cartIcon, layoutParams);
                                // If the title orb is present, CartIconPositioner is posted to the
                                // orb's queue, so it runs after the icon has been added. Without
                                // an orb, the icon keeps its starting margin.
                                if (findViewById != null) {
                                    findViewById.post(new CartIconPositioner(mainFragment, findViewById, viewGroup, layoutParams, cartIcon, 0));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any unknown kind does nothing.
            default:
                return;
        }
    }
}
