/*
 * Handles each drawer item tap by its item id, reaching the activity through a weak reference.
 * Most branches log analytics events, close the drawer, then start an activity, open a dialog or
 * toggle a setting on the activity. The notification toggle leaves the drawer open so its renamed
 * menu entry stays visible. Every path, including an activity that has already been collected and
 * an unknown item, returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;

/**
 * The drawer menu of ScreenPosts (help, rate, share, notifications, suggestion, remove ads,
 * promoted apps, mirroring, data consumption, privacy policy, consent).
 */
public final class DrawerMenuListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final ScreenPosts activity;
    /**
     * Read again on every tap, so a collected activity makes the listener do nothing rather than
     * keep the activity alive.
     */
    public final WeakReference activityRef;

    public DrawerMenuListener(int kind, ScreenPosts activity, WeakReference activityRef) {
        this.kind = kind;
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Uses the strongly held activity only to read the promoted-app and privacy-policy URL
            // strings.
            Context context = (ScreenPosts) this.activity;
            ScreenPosts screenPosts = (ScreenPosts) ((WeakReference) this.activityRef).get();
            if (screenPosts == null) {
                return true;
            }
            int itemId = item.getItemId();
            if (itemId == R.id.nav_help) {
                UILApplication.logEvent("Menu_Suggest_new_app", "");
                screenPosts.drawerLayout.closeDrawers();
                UILApplication.logEvent("drower_menu", "help");
                // Opens the help page inside the in-app web screen, passing its URL and title as
                // extras.
                Intent intent = new Intent(screenPosts, ExternalWeb.class);
                intent.putExtra("url", screenPosts.getString(R.string.help_url));
                intent.putExtra("title", screenPosts.getString(R.string.help_label));
                screenPosts.startActivity(intent);
                return true;
            } else if (itemId == R.id.nav_rateup) {
                UILApplication.logEvent("Menu_Rateus", "");
                screenPosts.drawerLayout.closeDrawers();
                UILApplication.logEvent("drawer_menu", "rate_us");
                AppRater.showRateDialog(screenPosts, null);
                return true;
            } else if (itemId == R.id.nav_share) {
                UILApplication.logEvent("Menu_Share_app", "");
                screenPosts.drawerLayout.closeDrawers();
                UILApplication.logEvent("drawer_menu", "share_app");
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                // Fills the %app_title% placeholder in the subject with the app name.
                intent2.putExtra("android.intent.extra.SUBJECT", screenPosts.getString(R.string.share_subject).replace("%app_title%", screenPosts.getString(R.string.app_name)));
                // Fills the app name and package name into the share text.
                intent2.putExtra("android.intent.extra.TEXT", screenPosts.getString(R.string.share_content).replace("%app_title%", screenPosts.getString(R.string.app_name)).replace("%app_title%", screenPosts.getString(R.string.app_name)).replace("%package_name%", screenPosts.getPackageName()));
                // Wraps the send intent in a chooser, so the user picks the target app each time.
                screenPosts.startActivity(Intent.createChooser(intent2, screenPosts.getString(R.string.share_via)));
                return true;
            } else if (itemId == R.id.nav_disable_notif) {
                UILApplication.logEvent("Menu_ToggleNotifications", "");
                int i = ScreenPosts.sessionCounter;
                UILApplication.logEvent("drawer_menu", "toggle_notifications");
                // With access granted, flips the "notifications" preference, which counts as
                // enabled when unset. The menu title is then set to the next action, for example
                // "disable" after enabling. Without access, only the access request runs and the
                // preference stays unchanged.
                if (PermissionHelper.hasAccess(screenPosts)) {
                    AppPreferences b = AppPreferences.getInstance(screenPosts.getApplication(), "DEFAULT");
                    if (!b.getBoolean("notifications", true)) {
                        b.putBoolean("notifications", true);
                        screenPosts.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(screenPosts.getString(R.string.disable_notifications));
                        return true;
                    }
                    b.putBoolean("notifications", false);
                    screenPosts.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(screenPosts.getString(R.string.enable_notifications));
                    return true;
                }
                PermissionHelper.requestAccess(screenPosts);
                return true;
            } else if (itemId == R.id.nav_suggestion) {
                UILApplication.logEvent("Menu_Suggest_new_app", "");
                screenPosts.drawerLayout.closeDrawers();
                UILApplication.logEvent("drower_menu", "suggest_app");
                Intent intent3 = new Intent(screenPosts, ExternalWeb.class);
                intent3.putExtra("url", screenPosts.getString(R.string.url_app_suggestion));
                intent3.putExtra("title", screenPosts.getString(R.string.send_suggestion));
                screenPosts.startActivity(intent3);
                return true;
            } else if (itemId == R.id.disable_starting_ad) {
                UILApplication.logEvent("Menu_TooggleStartAd", "");
                screenPosts.drawerLayout.closeDrawers();
                // Compares the billing_enabled string resource as text. Exactly "true" opens the
                // shop, and any other value toggles ads directly.
                if (screenPosts.getString(R.string.billing_enabled).equals("true")) {
                    screenPosts.openShop();
                    return true;
                }
                screenPosts.toggleAds();
                return true;
            } else if (itemId == R.id.drawer_promoted_app) {
                UILApplication.logEvent("drawer_menu", "promoted_app");
                UILApplication.logEvent("Menu_PromotedApp", "");
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.drawer_promoted_apps_url)));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the view is started
                // from the application context rather than the activity.
                intent4.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent4);
                return true;
            } else if (itemId == R.id.drawer_promoted_app2) {
                UILApplication.logEvent("drawer_menu", "promoted_app");
                UILApplication.logEvent("Menu_PromotedApp", "");
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.drawer_promoted_apps_url2)));
                intent5.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent5);
                return true;
            } else if (itemId == R.id.screen_mirroring) {
                screenPosts.drawerLayout.closeDrawers();
                // Sets the flag before choosing a path, so it holds whether mirroring starts now
                // or after the interstitial.
                screenPosts.mirroringEnabled = true;
                InterstitialController interstitialController = screenPosts.dataTask;
                // With no controller or none ready, mirroring toggles at once, without an ad.
                if (interstitialController == null || !interstitialController.isReady()) {
                    screenPosts.toggleMirroring();
                    return true;
                }
                // Stores the show time in the static field shared by all controllers before
                // showing.
                InterstitialController.lastInterstitialShown = System.currentTimeMillis();
                // The string resource decides whether the interstitial gets the info dialog first.
                if (screenPosts.getString(R.string.show_info_dialog_before_post_click_interstitial).equals("true")) {
                    screenPosts.dataTask.show(true);
                    return true;
                }
                screenPosts.dataTask.show(false);
                return true;
            }
            // The branches from here on do not return early. They fall through to the shared
            // drawer close below.
            if (itemId == R.id.data_consumption) {
                UILApplication.logEvent("drawer_menu", "data_consumption");
                int i2 = ScreenPosts.sessionCounter;
                new WeakReference(screenPosts);
                // an information dialog: its one button only closes it
                screenPosts.premiumDialog = new ConfirmationDialog(screenPosts, 6, null);
                // Fills title and button text on the dialog that is stored on the activity before
                // showing it.
                screenPosts.premiumDialog.title = screenPosts.getString(R.string.data_usage_comparative);
                screenPosts.premiumDialog.positiveText = screenPosts.getString(R.string.continue_btn);
                ConfirmationDialog dialog = screenPosts.premiumDialog;
                // Hides the second button, leaving one.
                dialog.noHidden = true;
                dialog.show();
            } else if (itemId == R.id.privacy_policy) {
                UILApplication.logEvent("drawer_menu", "privacy_policy");
                // Same new-task launch as the promoted-app items, aimed at the privacy policy
                // link.
                Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.privacy_policy_link)));
                intent6.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent6);
            } else if (itemId == R.id.nav_cmp) {
                // the consent (UMP) privacy-options form is not in the build: left-out/unnamed/DrawerMenuListener.java
                UILApplication.logEvent("drawer_menu", "");
            }
            // Reached by data consumption, privacy policy, consent and any unmatched item id, all
            // of which close the drawer.
            screenPosts.drawerLayout.closeDrawers();
            return true;
    }
}
